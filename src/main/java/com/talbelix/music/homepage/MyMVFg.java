/*
 * Shows one user's MVs, identified by yid, in a three-column grid with pull-to-refresh and
 * load-more paging. Both gestures call getData with currentPage and REFRESH_TYPE set first. The
 * response then either replaces or extends mvList, the list the adapter displays directly. When
 * the last page has arrived, or a request fails on an empty list, a full-width footer item is
 * appended. Tapping an MV opens the player with its id and name.
 */
package com.talbelix.music.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.base.BaseFragment;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的MV: the singer's MVs, three a row; tapping one plays it.
 */

public class MyMVFg extends BaseFragment {
    public final String TAG = "MV";
    private static final String YID = "KKGmvKER";

    private String yid;
    private int totalRecords = 0;
    private int pageSize = 20;
    private int currentPage = 1;
    /**
     * REFRESH_TYPE records which kind of request is in flight; setupRefresh and loadMore set it,
     * and the response handlers read it to decide whether to clear the list and which spinner to
     * stop.
     */
    private int REFRESHING = 1;
    private int LOADING_MORE = 2;
    private int REFRESH_TYPE = REFRESHING;
    private RecyclerView rvContent;
    private SwipeToLoadLayout swipeToLoadLayout;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Handed to the adapter through setItems, so every change must be followed by
     * notifyDataSetChanged. It is created in onCreate, so it outlives the fragment's view.
     */
    private List mvList;
    private View view_bottom;

    public static MyMVFg newInstance(String otherId) {

        MyMVFg fg = new MyMVFg();
        Bundle b = new Bundle();
        b.putString(YID, otherId);
        fg.setArguments(b);
        return fg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, yid stays null and the paging fields keep their initial values.
        if (getArguments() != null) {
            yid = getArguments().getString(YID);
            currentPage = 1;
            totalRecords = 0;
            REFRESH_TYPE = REFRESHING;
        }
        mvList = new ArrayList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_song_list_fg2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Because mvList survives view recreation, a view rebuilt from the back stack shows the
        // items it already has and requests nothing.
        if (mvList.isEmpty()) {
            getData();
        }
    }

    private void getData() {
        Module.getIns().getOtherAction().getSingerMV(yid, currentPage, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Music>>>() {
                    @Override
                    public void success(ResList<List<Music>> listResList) throws Exception {

                        // On a refresh the old items are cleared only once the new page has
                        // arrived, so they stay on screen while the request runs.
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                            mvList.clear();
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        totalRecords = listResList.totalRecords;
                        mvList.addAll(listResList.list);
                        // The check uses the page just fetched, before the increment below. With
                        // pageSize 20 and 45 records, page 1 gives 20 < 45 and page 2 gives 40 <
                        // 45. Page 3 gives 60 >= 45, so the footer is added after that page.
                        if (isLoadComplete(currentPage, totalRecords)) {
                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                            // An empty result still ends in a footer, so the list shows a no-data
                            // message instead of staying blank.
                            if (mvList.size() <= 0) {
                                footViewItem.text = "没有数据";
                            }
                            mvList.add(footViewItem);
                        }
                        if (totalRecords <= 7) {
                            view_bottom.setVisibility(View.VISIBLE);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                        currentPage += 1;
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // The error footer replaces the list only when nothing is shown; items
                        // that already loaded stay in place after a failed load-more.
                        if (multiTypeAdapter.getItemCount() <= 0) {
                            mvList.clear();
                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                            footViewItem.text = "加载错误";
                            mvList.add(footViewItem);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initView(View view) {
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        rvContent = view.findViewById(R.id.swipe_target2);
        view_bottom = view.findViewById(R.id.view_bottom);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                setupRefresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Music items take one of the three spans; any other item, such as the footer,
                // takes all three and fills its own row.
                return mvList.get(position) instanceof Music ? 1 : 3;
            }
        });
        rvContent.setLayoutManager(layoutManager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();
        MVView2 mvView = new MVView2();
        mvView.setItemClickListener(new MVView2.ItemClickListener() {
            @Override
            public void clickItem(Music music) {
                JumpActivityHelp.jumpToMVPlay(getActivity(), music.getId(), music.getMname());
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Music.class, mvView);
        multiTypeAdapter.setItems(mvList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void setupRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    private void loadMore() {
        // Stops only when the last page has been fetched and the adapter holds more items than
        // there are records, which is the case once the footer has been added. With 45 records,
        // after page 3 currentPage is 4 and 80 >= 45, and the adapter holds 45 MVs plus the
        // footer, which is 46 > 45.
        if (isLoadComplete(currentPage, totalRecords) && multiTypeAdapter.getItemCount() > totalRecords) {
            return;
        }
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    public boolean isLoadComplete(int currentPage, int totalRecords) {
        return currentPage * pageSize >= totalRecords;
    }
}
