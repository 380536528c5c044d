/*
 * Shows a vertically paged feed of social posts and keeps it filled page by page from the backend
 * feed chosen by the type argument. onCreate reads the type and user id from the arguments.
 * initView wires the views, the item binders and the listeners, and setRefreshing(true) then
 * starts the first load. Each load runs refresh() or loadMore(), then getData(), whose observer
 * clears or appends to dynamicList, adds footer items and advances currentPage. currentPage,
 * totalRecords and REFRESH_TYPE are shared by these steps. Video playback follows page selection,
 * scrolling and the fragment lifecycle, and the comment dialog bumps a post's comment count in
 * place.
 */
package com.talbelix.music.social;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Dynamic;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.ui.base.BaseFragment;
import com.talbelix.music.ui.base.CommentBottomSheetDialog;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talbelix.music.ui.view.OnViewPagerListener;
import com.talbelix.music.ui.view.ViewPagerLayoutManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class DynamicFg extends BaseFragment {

    /**
     * These values pick the feed in requestPage, and VALUE_TYPE_MY (4) is also compared with each
     * post's own getType() to choose its binder and whether its video autoplays.
     */
    public static final int VALUE_TYPE_ALL = 1;//1全部
    public static final int VALUE_TYPE_HER = 2;//2歌手
    public static final int VALUE_TYPE_SC = 3;//3收藏的歌手(SC)
    public static final int VALUE_TYPE_MY = 4;//4自己本人
    public static final int VALUE_TYPE_DZ = 5;//5自己点赞的动态列表
    public static final int VALUE_TYPE_PL = 6;//6自己评论的动态列表

    private String dynamicIdInside;
    /**
     * Argument key for the feed type; FriendTqActivity puts the type under this same key.
     */
    public static final String KEY_TYPE = "ddddddddd";
    public static final String KEY_SINGER_UID = "UID";

    private int type; // 1全部，2歌手，3筛选收藏的歌手(SC)；4自己本人；5自己点赞的动态列表；6自己评论的动态列表

    public final String TAG = "动态";
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rvContent;
    /**
     * Raw list mixing Dynamic posts and FootViewItem footers; it is the same instance the adapter
     * holds, so changes appear after a notify call.
     */
    private List dynamicList;
    MultiTypeAdapter multiTypeAdapter;
    private int totalRecords = 0;// 数据总条数，由后台获取
    private int pageSize = 10;// 每页条数
    private int currentPage = 1;// 当前第几页
    /**
     * REFRESH_TYPE is set to REFRESHING or LOADINGMORE before each request and tells success()
     * whether to clear the list first.
     */
    private int REFRESHING = 1;// 刷新
    private int LOADINGMORE = 2;// 加载更多
    private int REFRESH_TYPE = 1;// 刷新类型
    private int selectPage = 0;
    /**
     * Id of the post most recently reached by page selection, first layout or a comment tap.
     */
    private int dynamicId = 0;

    /**
     * Puts no user id, so a VALUE_TYPE_MY fragment built here loads through getMyDynamic without
     * an id.
     */
    public static DynamicFg newInstance(int type) {
        DynamicFg dynamicFg = new DynamicFg();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        dynamicFg.setArguments(args);
        return dynamicFg;
    }

    /**
     * The uid is stored under "userId", which onCreate reads back; requestPage uses it for
     * VALUE_TYPE_MY and as the fallback singer id for VALUE_TYPE_HER.
     */
    public static DynamicFg newInstance(int type, String uid) {
        DynamicFg dynamicFg = new DynamicFg();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString("userId", uid);
        dynamicFg.setArguments(args);
        return dynamicFg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // A missing KEY_TYPE reads as 0, and requestPage treats 0 like VALUE_TYPE_ALL.
            type = arguments.getInt(KEY_TYPE);
            userId = arguments.getString("userId");
            // Paging starts from page 1 in refresh mode, so the first success() clears the list
            // and scrolls to the top.
            currentPage = 1;
            totalRecords = 0;
            REFRESH_TYPE = REFRESHING;
        }
        // Sets the global GSY player engine to the platform media player before any player view is
        // created.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView looks up swipeToLoadLayout and swipe_target inside this layout, so both ids
        // must exist in it.
        return inflater.inflate(R.layout.layout_google_style_refresh, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Showing the refresh state makes SwipeToLoadLayout call the OnRefreshListener set in
        // initView, and that call performs the first load; initView must run before this so
        // dynamicList exists.
        swipeToLoadLayout.setRefreshing(true);
    }

    private String userId;

    /**
     * Replaced on every getData() call, so onDestroy can only dispose the most recent request.
     */
    MyObserver myObserver;

    /**
     * Builds a fresh observer for one page and subscribes it to requestPage(), with callbacks
     * delivered on the main thread.
     */
    private void getData() {
        myObserver = new MyObserver<ResList<List<Dynamic>>>() {

            @Override
            public void success(ResList<List<Dynamic>> datas) throws Exception {
                // In refresh mode the old posts and footer are dropped before the new page is
                // added.
                if (REFRESH_TYPE == REFRESHING) {
                    if (!dynamicList.isEmpty())
                        dynamicList.clear();
                    multiTypeAdapter.notifyDataSetChanged();
                }
                // 停止刷新动作
                if (swipeToLoadLayout.isRefreshing())
                    swipeToLoadLayout.setRefreshing(false);
                // 停止加载动画
                if (swipeToLoadLayout.isLoadingMore())
                    swipeToLoadLayout.setLoadingMore(false);
                // Overwritten with each page's count, which loadMore later checks against.
                totalRecords = datas.totalRecords;
                if (datas.list != null)
                    dynamicList.addAll(datas.list);
                if (datas.list != null && datas.list.size() > 0) {
                    // currentPage has not been advanced yet here, so this is checked against the
                    // page just received. For example, page 2 with 20 total records gives 2 * 10
                    // >= 20, which adds the "全部加载" footer.
                    if (isLoadComplete(currentPage, totalRecords)) {
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        footViewItem.text = "全部加载";
                        dynamicList.add(footViewItem);
                    }
                } else {
                    FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                    // After a refresh the list was just cleared, so an empty first page gives
                    // "没有动态", while an empty later page gives "全部加载".
                    if (multiTypeAdapter.getItemCount() > 0) {
                        footViewItem.text = "全部加载";
                    } else {
                        footViewItem.text = "没有动态";
                    }
                    dynamicList.add(footViewItem);
                }
                multiTypeAdapter.notifyDataSetChanged();
                // Only a refresh jumps back to the first page, so load-more keeps the reader's
                // place.
                if (REFRESH_TYPE == REFRESHING) {
                    rvContent.scrollToPosition(0);
                }
                // Advanced only on success, so after page 1 arrives currentPage is 2, and a failed
                // request is retried with the same page number.
                currentPage++;
            }

            // Paging state is left as it was; existing posts stay, and only an empty list gets the
            // "没有动态" footer.
            @Override
            public void error(ErrorHintException e) throws Exception {
                // 停止刷新动作
                if (swipeToLoadLayout.isRefreshing())
                    swipeToLoadLayout.setRefreshing(false);
                // 停止加载动画
                if (swipeToLoadLayout.isLoadingMore())
                    swipeToLoadLayout.setLoadingMore(false);
                if (multiTypeAdapter.getItemCount() > 0) {
                } else {
                    dynamicList.clear();
                    FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                    footViewItem.text = "没有动态";
                    dynamicList.add(footViewItem);
                }
                multiTypeAdapter.notifyDataSetChanged();
            }
        };
        // requestPage reads currentPage and type at this moment, so refresh() and loadMore() must
        // set them first.
        Single<ResList<List<Dynamic>>> thisData = requestPage();
        thisData.observeOn(AndroidSchedulers.mainThread()).subscribe(myObserver);
    }

    /**
     * Steps run in order: swipe listeners, layout manager, binders, then the shared list is set on
     * the adapter, followed by the page and scroll listeners.
     */
    private void initView(View view) {
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        rvContent = view.findViewById(R.id.swipe_target);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Supplies the onInitComplete and onPageSelected callbacks used below to start playback on
        // the page in view.
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity(), RecyclerView.VERTICAL);
        rvContent.setLayoutManager(viewPagerLayoutManager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();
        Dynamic1View dynamic1View = new Dynamic1View();
        dynamic1View.setActivity(getActivity());
        // The feed type is passed to the binders that receive it, so they can vary per feed.
        dynamic1View.setDyType(type);
        Dynamic2View dynamic2View = new Dynamic2View();
        dynamic2View.setActivity(getActivity());
        Dynamic3View dynamic3View = new Dynamic3View();
        dynamic3View.setActivity(getActivity());
        Dynamic4View dynamic4View = new Dynamic4View();
        dynamic4View.setActivity(getActivity());
        dynamic4View.setDyType(type);
        // Tapping comment on a row records the post id and opens the dialog with the row's adapter
        // position, which is used later to refresh that row.
        dynamic4View.setCallback(new Dynamic1View.TPCallback<Dynamic1View.ViewHoler, Dynamic>() {

            @Override
            public void callback(Dynamic1View.ViewHoler holer, Dynamic dynamic, int position) {
                if (dynamic != null) {
                    dynamicId = dynamic.getId();
                    showCommentDialog(dynamic, position);
                }
            }
        });
        Dynamic5View dynamic5View = new Dynamic5View();
        dynamic5View.setActivity(getActivity());
        Dynamic6View dynamic6View = new Dynamic6View();
        dynamic6View.setActivity(getActivity());
        dynamic6View.setDyType(type);
        dynamic6View.setCallback(new Dynamic1View.TPCallback<Dynamic1View.ViewHoler, Dynamic>() {
            @Override
            public void callback(Dynamic1View.ViewHoler holder, Dynamic dynamic, int position) {

                if (dynamic != null) {
                    dynamicId = dynamic.getId();
                    showCommentDialog(dynamic, position);
                }

            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        // All six binders are registered for Dynamic, but the linker picks Dynamic4View for posts
        // of type VALUE_TYPE_MY and Dynamic6View for every other post.
        multiTypeAdapter.register(Dynamic.class).to(
                dynamic1View,
                dynamic2View,
                dynamic3View,
                dynamic4View,
                dynamic5View,
                dynamic6View
        ).withClassLinker(new ClassLinker<Dynamic>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<Dynamic, ?>> index(int position, @NonNull Dynamic dynamic) {
                if (dynamic.getType() == VALUE_TYPE_MY)
                    return Dynamic4View.class;
                return Dynamic6View.class;
            }
        });
        dynamicList = new ArrayList();
        // The adapter and this fragment share one list, which is why success() and error() only
        // mutate it and then notify.
        multiTypeAdapter.setItems(dynamicList);
        rvContent.setAdapter(multiTypeAdapter);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The first item can be a footer rather than a post, so it is type-checked before
                // the cast.
                if (multiTypeAdapter != null && multiTypeAdapter.getItems() != null && multiTypeAdapter.getItems().size() > 0 && multiTypeAdapter.getItems().get(0) instanceof Dynamic) {
                    Dynamic dynamic = (Dynamic) multiTypeAdapter.getItems().get(0);
                    if (dynamic != null) {
                        dynamicId = dynamic.getId();
                        if (dynamic.getType() == VALUE_TYPE_MY) {
                            playPosition(0);
                        }
                    }
                }

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The selected position indexes the adapter's item list directly, footers
                // included.
                selectPage = position;
                Object item = multiTypeAdapter.getItems().get(position);
                // 尾部提示项不是动态
                if (item instanceof Dynamic) {
                    Dynamic dynamic = (Dynamic) item;
                    dynamicId = dynamic.getId();
                    if (dynamic.getType() == VALUE_TYPE_MY) {
                        playPosition(position);
                    }
                }
            }

            /**
             * 播放当前视频
             */
            private void playPosition(int position) {
                // Takes the first attached child and its detail_player view.
                View itemView = rvContent.getChildAt(0);
                final StandardGSYVideoPlayer player = itemView.findViewById(R.id.detail_player);
                // Returns quietly when that child has no player view.
                if (player == null)
                    return;

                // Points the start button at startPlayLogic and clicks it, so playback starts as
                // if the user pressed play.
                player.getStartButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        player.startPlayLogic();
                    }
                });
                player.getStartButton().performClick();
            }
        });
        // Watches scrolling so a playing video is stopped once its row leaves the screen.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public int firstVisibleItem;
            public int lastVisibleItem;
            public int visibleCount;

            void autoPlayVideo(RecyclerView view) {
                for (int i = 0; i < visibleCount; i++) {
                    if (view != null && view.getChildAt(i) != null && view.getChildAt(i).findViewById(R.id.detail_player) != null) {
                        StandardGSYVideoPlayer player;
                        if ((player = view.getChildAt(i).findViewById(R.id.detail_player)) != null) {
                            Rect rect = new Rect();
                            player.getLocalVisibleRect(rect);
                            int videoHeight = player.getHeight();
                            if (rect.top == 0 && rect.bottom == videoHeight) {
                                if (player.getCurrentState() == 0 || player.getCurrentState() == 7) {
                                    player.getStartButton().performClick();
                                }
                                return;
                            }

                        }
                    }
                }
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager;
                if ((layoutManager = recyclerView.getLayoutManager()) instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // The difference between the last and first visible positions, so one fully
                    // visible row gives 0.
                    visibleCount = lastVisibleItem - firstVisibleItem;
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        // Only playback whose play tag equals the tag string checked here is
                        // handled; other tags are left alone.
                        if (((String) GSYVideoManager.instance().getPlayTag()).equals("DFWEFWE")) {
                            // For example, with rows 3 to 4 visible and playback at position 1,
                            // the video is released and the list is rebound so the rows reset.
                            if (playPosition < firstVisibleItem || playPosition > lastVisibleItem) {
                                //正在播放的视频滑出可见范围时释放
                                if (GSYVideoManager.isFullState(getActivity())) {
                                    return;
                                }
                                GSYVideoManager.releaseAllVideos();
                                multiTypeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

        });
    }


    /**
     * 全部动态1、关注的歌手动态2、收藏的歌手动态3、自己动态4、赞过的动态5、评论过的动态6
     * userId 查自己的动态的时候需要用到
     */
    public Single<ResList<List<Dynamic>>> requestPage() {
        if (type == VALUE_TYPE_SC) {
            return Module.getIns().getPrimaryUserAction().getSCDynamic(currentPage, pageSize);
        } else if (type == VALUE_TYPE_HER) {
            // The singer id is read from the arguments under KEY_SINGER_UID ("UID"), falling back
            // to the "userId" argument that newInstance(int, String) puts.
            return Module.getIns().getPrimaryUserAction().getSingerDynamic(getArguments().getString(KEY_SINGER_UID, userId), currentPage, pageSize);
        } else if (type == VALUE_TYPE_MY) {
            // An empty or null userId falls back to the signed-in account's own feed call, which
            // takes no id.
            if (!TextUtils.isEmpty(userId)) {
                return Module.getIns().getPrimaryUserAction().getMyDynamic(userId, currentPage, pageSize);
            }
            return Module.getIns().getPrimaryUserAction().getMyDynamic(currentPage, pageSize);
        } else if (type == VALUE_TYPE_DZ) {
            return Module.getIns().getPrimaryUserAction().getMyDzDynamic(currentPage, pageSize);
        } else if (type == VALUE_TYPE_PL) {
            return Module.getIns().getPrimaryUserAction().getMyPLDynamic(currentPage, pageSize);
        } else {
            // Any other type, including VALUE_TYPE_ALL and the 0 read when no type argument was
            // given, loads the full feed.
            return Module.getIns().getPrimaryUserAction().getAllDynamic(currentPage, pageSize);
        }
    }

    private ViewPagerLayoutManager viewPagerLayoutManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops all GSY players when the fragment goes away.
        GSYVideoManager.releaseAllVideos();
        // Disposing the last observer stops a late response from touching views that are already
        // destroyed.
        if (myObserver != null && !myObserver.isDisposed()) {
            myObserver.dispose();
        }
        if (commentBottomSheetDialog != null)
            commentBottomSheetDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the shared video manager so the current video resumes
        // and pauses with the screen.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // While a video is in full screen, back leaves full screen and the press is consumed
        // instead of leaving the screen.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return super.onBackPressed();
    }

    public void refresh() {
        currentPage = 1;
        totalRecords = 0;
        // REFRESHING makes the next success() clear the list and scroll to the top.
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    public void loadMore() {
        // currentPage was already advanced past the last page received.
        if (isLoadComplete(currentPage - 1, totalRecords)) {
            // Nothing more to fetch, so the loading indicator is closed without a request; for
            // example, after page 2 of 20 records currentPage is 3 and 2 * 10 >= 20.
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            // LOADINGMORE makes success() append rather than replace.
            REFRESH_TYPE = LOADINGMORE;
            getData();
        }
    }

    /**
     * Uses the pageSize field; a totalRecords of 0 makes every page count as complete.
     */
    public boolean isLoadComplete(int currentPage, int totalRecords) {
        // Completion means the pages up to currentPage cover totalRecords. For example, with
        // pageSize 10 and totalRecords 25, page 3 reports done. An empty page still adds the
        // footer in success().
        return (currentPage * pageSize) >= totalRecords;
    }

    /**
     * The dialog is keyed by the post id as a string; a successful comment raises that same
     * Dynamic object's pnum and refreshes only its row.
     */
    private void showCommentDialog(Dynamic dynamic, final int adapterIndex) {
        commentBottomSheetDialog = new CommentBottomSheetDialog(dynamic.getId() + "");
        commentBottomSheetDialog.setOnUpdateListener(new CommentBottomSheetDialog.OnUpdateListener() {
            @Override
            public void onCommentSuccess() {
                dynamic.setPnum(dynamic.getPnum() + 1);
                if (dynamic.getType() == VALUE_TYPE_MY) {
                    // Rows of type VALUE_TYPE_MY receive the "comment" payload for a partial
                    // rebind, and other rows get a full rebind.
                    multiTypeAdapter.notifyItemChanged(adapterIndex, "comment");
                } else {
                    multiTypeAdapter.notifyItemChanged(adapterIndex);
                }
            }
        });
        commentBottomSheetDialog.showNow(getActivity().getSupportFragmentManager(), "dialog");
    }

    private CommentBottomSheetDialog commentBottomSheetDialog;

}
