/*
 * Plays a music video and shows, under the player, either the song's detail card or its paged
 * comment list. onCreate stops any music already playing and reads the video URL, music id and
 * cover from the intent. It then wires the views, starts playback, and fetches the song record and
 * the first comment page. getSingerInfo stores the fetched song in music, which boosting, posting
 * and deleting comments all read. refresh, loadMore and getCommentData share currentPage,
 * totalRecords and REFRESH_TYPE, so a load's mode must be set before it is requested.
 * Long-pressing a comment opens a report menu, or a report-and-delete menu when the logged-in
 * user's artist id matches the song.
 */
package com.talbelix.music.mv;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.MVComment;
import com.talbelix.music.data.bean.MenuItem;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.play.CommentView3;
import com.talbelix.music.social.comment.dialog.BottomMenuFragment;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.HintOneDialog;
import com.talbelix.music.ui.view.LandLayoutVideo;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.SelectableRoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class MVPlayerActivity extends BaseActivity {
    /**
     * Inline player view; in fullscreen a separate player instance is on screen, and getCurPlay
     * picks whichever one is active.
     */
    private LandLayoutVideo detailPlayer;

    private SwipeToLoadLayout swipeToLoadLayout;
    private View viewDetail, viewComment;
    /**
     * Values for tabType: switchTab shows the detail card for 1 and the comment list for 2.
     */
    private static final int TAB_TYPE_DETAIL =1;
    private static final int TAB_TYPE_COMMENT = 2;
    private RecyclerView rvCommentList;
    private TextView tvMusicName,tvBoost,tvCommentNum,tvSinger,tvSend;
    private ImageView imgBoost;
    private SelectableRoundedImageView headImage;
    private LinearLayout llMvComment;
    private EditText etComment;
    private RelativeLayout rlMvMusic;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Raw list handed to the adapter as its items; it mixes MVComment rows with FootViewItem
     * entries that mark the end, empty or error state.
     */
    private List commentList;
    /**
     * Server's comment total from the last successful page; loadMore compares it with the item
     * count to decide whether to stop.
     */
    private int totalRecords = 0;
    private int pageSize = 20;
    /**
     * Next page to request, starting at 1; it advances only after a successful page, so a failed
     * load-more asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * REFRESH_TYPE selects how getCommentData applies its result: REFRESHING clears the list
     * first, LOADING_MORE appends.
     */
    private int REFRESHING = 1;
    private int LOADING_MORE = 2;
    private int REFRESH_TYPE = REFRESHING;
    private int tabType = TAB_TYPE_DETAIL;
    /**
     * Comma-separated artist ids of the song, copied from music; compareYid searches it.
     */
    private String singer_ids;
    private BottomMenuFragment bottomMenuFragment;
    /**
     * Null until getMusicInfo returns a non-empty list; musicBoost, publicComment and
     * deleteComment each check it before use.
     */
    private Music music;

    private String url,music_id,music_img;
    private OrientationUtils orientationUtils;
    /**
     * Intent extra keys read by getIntentData.
     */
    public static final String MV_URL = "mv_url";
    public static final String MUSIC_ID = "music_id";
    public static final String MUSIC_IMG = "music_img";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_player);
        // Stops the app's own music playback so it does not sound together with the video.
        Module.getIns().getMusicPlay().stopIfPlaying();
        // Selects the IJK backend; this must run before initPlayer, which builds and starts the
        // player.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // Intent data is read first because initPlayer uses url and music_img, and both fetches
        // below use music_id.
        getIntentData();
        initView();
        initPlayer();
        // Both requests answer later on the main thread, so music can still be null when the user
        // first taps boost, send or a comment.
        getSingerInfo();
        getCommentData();
        // Applies the initial tabType, which is the detail tab.
        switchTab();
    }

    private void initView() {
        detailPlayer=findViewById(R.id.detail_player);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed may only leave fullscreen, but finish then closes the activity in
                // every case.
                onBackPressed();
                finish();
            }
        });
        viewDetail = findViewById(R.id.v_detail_tab);
        viewComment = findViewById(R.id.v_comment_tip);
        tvCommentNum=findViewById(R.id.tv_comment_num);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        rvCommentList = findViewById(R.id.swipe_target);
        tvMusicName=findViewById(R.id.tv_mv_music_name);
        imgBoost=findViewById(R.id.img_mv_boost);
        tvBoost=findViewById(R.id.tv_mv_boost);
        headImage=findViewById(R.id.iv_mv_head_image);
        tvSinger=findViewById(R.id.tv_mv_singer);
        llMvComment=findViewById(R.id.ll_public_comment);
        etComment=findViewById(R.id.et_comment);
        tvSend=findViewById(R.id.tv_send);
        rlMvMusic=findViewById(R.id.rl_mv_music);

        imgBoost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicBoost();
            }
        });
        tvBoost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicBoost();
            }
        });
        findViewById(R.id.rl_detail_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = TAB_TYPE_DETAIL;
                switchTab();
            }
        });
        findViewById(R.id.rl_comment_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = TAB_TYPE_COMMENT;
                switchTab();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               hideKeyboard(etComment);
                // Posting needs a logged-in user; otherwise the login screen opens and the typed
                // text stays in the box.
                if(Module.getIns().getPrimaryUserAction().isLogin()){
                    publicComment();
                }else{
                    JumpActivityHelp.jumpToLoginActivity(getContext());
                }
            }
        });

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

        rvCommentList.setLayoutManager(new LinearLayoutManager(this));
        rvCommentList.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvCommentList.addItemDecoration(itemDecoration);
        // MVComment rows are drawn by CommentView3 and footer entries by FootViewBinder.
        multiTypeAdapter = new MultiTypeAdapter();
        CommentView3 commentView3 = new CommentView3();
        FootViewBinder footViewBinder = new FootViewBinder();

        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(MVComment.class, commentView3);
        commentList = new ArrayList();
        // commentList is handed to the adapter here; the loaders below edit commentList and then
        // notify the adapter.
        multiTypeAdapter.setItems(commentList);
        rvCommentList.setAdapter(multiTypeAdapter);
        commentView3.setItemLongClickCallback(new CommentView3.ItemLongClickCallback() {
            @Override
            public void clickItemListener(MVComment commentObj, int position) {
                // Long press first asks the server for artist records linked to the logged-in
                // user's id. A user with no artist record, or a failed request, only gets the
                // report menu.
                User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
                Module.getIns().getOtherAction().getSingerInfos(user.getId()+"").observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<Singer>>() {
                    @Override
                    public void success(List<Singer> singers) throws Exception {
                        super.success(singers);
                        if(singers!=null && singers.size()>0){
                            // Only the first artist record is compared with the song; any further
                            // records are ignored.
                            String yid = singers.get(0).getId();
                            deleteComment(commentObj.getId(),position,yid,commentObj.getUid(),commentObj.getText());
                        }else{
                            report(commentObj.getUid(),2,commentObj.getText());
                        }
                    }

                    @Override
                    public void error(ErrorHintException exception) throws Exception {
                        super.error(exception);
                        report(commentObj.getUid(),2,commentObj.getText());
                    }
                });
            }
        });
    }

    /**
     * Delete is offered when the given artist id equals the music's own yid or appears in its
     * comma-separated singer_ids. In every other case only report is offered. This reads music, so
     * until getSingerInfo has succeeded only report is offered.
     */
    private void deleteComment(String commentId, int position, String yid, String uid, String text) {
        //先比较当前登录用户的艺人ID
        if((music != null && yid.equals(music.getYid())) || compareYid(yid,singer_ids)){
            // fType 2 is passed to the menu for every comment action in this activity.
            reportOrDelete(uid,2,text,commentId,position);
        }else{
            report(uid,2,text);
        }
    }

    private void initPlayer(){
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadHelp.loadImage3(YJUtils.getCompleteURL(music_img),imageView);

        // Title and back button inside the player are hidden; the activity's own iv_back handles
        // leaving.
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);

        //初始化不打开外部的旋转
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // The lock button later toggles this same flag through setLockClickListener.
        orientationUtils.setEnable(false);

        // Header map handed to the player together with the URL via setMapHeadData.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Builder settings: touch gestures on, no automatic rotation or size-based fullscreen, no
        // fullscreen animation, a lock button in fullscreen, and no caching while playing.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setMapHeadData(header)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Both logs index objects[0] and objects[1], so they rely on the player
                        // passing at least two arguments.
                        Debuger.printfError("***** " + "onPrepared" + " **** " + objects[0]);
                        Debuger.printfError("***** " + "onPrepared" + " **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(detailPlayer.isRotateWithSystem());
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** " + "onEnterFullscreen" + " **** " + objects[0]);//title
                        Debuger.printfError("***** " + "onEnterFullscreen" + " **** " + objects[1]);//当前非全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** " + "onQuitFullscreen" + " **** " + objects[0]);//title
                        Debuger.printfError("***** " + "onQuitFullscreen" + " **** " + objects[1]);//当前非全屏player
                        // Leaving fullscreen also turns the screen back to portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // Locking the screen freezes rotation; unlocking enables it again.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        }).build(detailPlayer);

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(MVPlayerActivity.this, false, true);
            }
        });
        // Playback starts as soon as the activity is created, without waiting for a tap.
        detailPlayer.startPlayLogic();
    }

    private void updateView() {
        // Runs only after getSingerInfo has set music; the singer label falls back to getYname
        // when getSinger is empty.
        tvMusicName.setText(music.getMname());
        if(!TextUtils.isEmpty(music.getSinger())){
            tvSinger.setText(music.getSinger());
        }else{
            tvSinger.setText(music.getYname());
        }
    }

    private void getIntentData() {
        music_id = getIntent().getStringExtra(MUSIC_ID);
        url = getIntent().getStringExtra(MV_URL);
        // Only the video URL is completed here; music_img is completed when initPlayer loads the
        // cover.
        url = YJUtils.getCompleteURL(url);
        music_img= getIntent().getStringExtra(MUSIC_IMG);
    }

    private void getCommentData() {
        // Requests page currentPage of pageSize comments; refresh or loadMore sets REFRESH_TYPE
        // before the call, and that decides whether the result replaces or extends the list.
        Module.getIns().getPrimaryUserAction().getMvComment(music_id,"", currentPage, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<ResList<List<MVComment>>>() {
            @Override
            public void success(ResList<List<MVComment>> listResList) throws Exception {
                super.success(listResList);
                // The count label shows the server's total, not the number of loaded rows.
                tvCommentNum.setText("（"+listResList.totalRecords+"）");
                if (REFRESH_TYPE == REFRESHING) {
                    swipeToLoadLayout.setRefreshing(false);
                    // The old list is cleared only now, on success, so the previous comments stay
                    // visible during a refresh.
                    commentList.clear();
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                totalRecords = listResList.totalRecords;
                commentList.addAll(listResList.list);

                // A footer marks the end when this page reached the total or nothing is loaded.
                // With pageSize 20 and 25 comments, page 1 gives 20 >= 25 false, so no footer is
                // added. Page 2 gives 40 >= 25 true, so the footer follows the 5 new rows, for 26
                // items.
                if (isLoadComplete(currentPage, totalRecords) || commentList.size() <= 0) {
                    FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                    if (commentList.size() <= 0) {
                        // An empty list gets the no-comments text; otherwise the footer keeps its
                        // default text.
                        footViewItem.text = "没有任何评论";
                    }
                    commentList.add(footViewItem);
                }
                multiTypeAdapter.notifyDataSetChanged();
                // Advances only on success, ready for the next load-more.
                currentPage++;
            }

            @Override
            public void error(ErrorHintException exception) throws Exception {
                super.error(exception);
                if (REFRESH_TYPE == REFRESHING) {
                    swipeToLoadLayout.setRefreshing(false);
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // An error only replaces the list with the error footer when nothing is shown yet;
                // otherwise the loaded comments are kept and currentPage stays the same.
                if (multiTypeAdapter.getItemCount() <= 0) {
                    commentList.clear();
                    FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                    footViewItem.text = "加载错误";
                    commentList.add(footViewItem);
                }
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getSingerInfo(){
        // Fetches the song record; an empty result leaves music null, so boost, posting and delete
        // stay unavailable and the name labels are not filled.
        Module.getIns().getOtherAction().getMusicInfo(music_id+"").observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<Music>>() {
            @Override
            public void success(List<Music> musicList) throws Exception {
                if(musicList!=null && musicList.size()>0){
                    music=musicList.get(0);
                    updateView();
                    // singer_ids is read by deleteComment together with music, so both come from
                    // this same record.
                    singer_ids = music.getSinger_ids();
                    // Runs only once the song is known and loads the artist avatar by the song's
                    // yid, with the launcher icon as placeholder and on error.
                    Module.getIns().getOtherAction().getSingerInfo(music.getYid()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Singer>() {
                        @Override
                        public void success(Singer singer) throws Exception {
                            Glide.with(headImage).load(YJUtils.getCompleteURL(singer.getYimg())).error(R.mipmap.ic_launcher)
                                    .placeholder(R.mipmap.ic_launcher)
                                    .into(headImage);
                        }

                        @Override
                        public void error(ErrorHintException exception) throws Exception {
                            headImage.setImageResource(R.mipmap.ic_launcher);
                        }
                    });
                }
            }
        });
    }

    private void musicBoost() {
        if(!Module.getIns().getPrimaryUserAction().isLogin()){
            JumpActivityHelp.jumpToLoginActivity(getContext());
        }else if(music != null){
            JumpActivityHelp.jumpToCheerMusic(getContext(),music_id,music.getMname(),music.getYname(),music.getMimg());
        }
    }

    private void publicComment() {
        // Trimmed so input made only of whitespace counts as empty.
        String text = etComment.getText().toString().trim();
        if(TextUtils.isEmpty(text)){
            ToastManage.getInstance().showToast(getContext(),"请输入内容");
        }else if(music == null){
            ToastManage.getInstance().showToast(getContext(),"评论失败");
        }else{
            final LoadingDialog loadingDialog = new LoadingDialog(getContext(),false,null);
            loadingDialog.show("正在提交评论");
            // Posts against music.getId() from the fetched record rather than the intent's
            // music_id.
            Module.getIns().getPrimaryUserAction().publicMvComment(music.getId(),"",text).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<BCResult<String>>() {
                @Override
                public void success(BCResult<String> stringBCResult) throws Exception {
                    super.success(stringBCResult);
                    loadingDialog.dismiss();
                    // Any code other than 200 goes to error(null), which dismisses the dialog and
                    // shows the failure toast.
                    if(stringBCResult.code==200){
                        etComment.setText("");
                        // Reloads from page 1 so the new comment appears and the count label
                        // updates.
                        refresh();
                    }else{
                        error(null);
                    }
                }

                @Override
                public void error(ErrorHintException exception) throws Exception {
                    super.error(exception);
                    loadingDialog.dismiss();
                    ToastManage.getInstance().showToast(getContext(),"评论失败");
                }
            });
        }
    }

    private void refresh() {
        // Resets the paging state before requesting; the list itself is only cleared when the
        // response arrives.
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getCommentData();
    }

    private void loadMore() {
        // Stops only when the last page was already requested and the list holds more items than
        // the total, which happens once a footer is appended. With pageSize 20 and 40 comments:
        // after page 1, currentPage is 2 and 2*20 >= 40 holds, but 20 > 40 does not, so page 2 is
        // fetched. That load adds the footer for 41 items and sets currentPage to 3. Now 60 >= 40
        // and 41 > 40, so it returns.
        if (isLoadComplete(currentPage, totalRecords) && multiTypeAdapter.getItemCount() > totalRecords) {
            return;
        }
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getCommentData();
    }

    private void switchTab() {
        // The detail tab shows the song card and hides the comment list and input bar; the comment
        // tab does the reverse. The two indicator views become invisible rather than gone, so the
        // tab row keeps its layout.
        if (tabType == TAB_TYPE_DETAIL) {
            viewDetail.setVisibility(View.VISIBLE);
            viewComment.setVisibility(View.INVISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            rlMvMusic.setVisibility(View.VISIBLE);
            llMvComment.setVisibility(View.GONE);
        } else {
            viewDetail.setVisibility(View.INVISIBLE);
            viewComment.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            rlMvMusic.setVisibility(View.GONE);
            llMvComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paging counts as finished when pageIndex times pageSize reaches the total. With pageSize 20
     * and 40 comments, page 2 gives 2 * 20 == 40, so the footer is shown. With 45 comments, page 3
     * gives 60 >= 45, so the end is reported there.
     */
    private boolean isLoadComplete(int pageIndex, int total) {
        return pageIndex * pageSize >= total;
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is on screen, fullscreen or inline, before the activity pauses.
        getCurPlay().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the same player that getCurPlay chose in onPause.
        getCurPlay().onVideoResume(false);
        super.onResume();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players after super.onDestroy, then detaches the orientation listener.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // If the player was in window fullscreen, backFromWindowFull leaves it and the back press
        // stops there instead of closing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    private GSYVideoPlayer getCurPlay() {
        // In fullscreen a separate player instance is on screen, so lifecycle calls go to it
        // instead of the inline view.
        if (detailPlayer.getFullWindowPlayer() != null) {
            return  detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private boolean compareYid(String yid, String singer_ids) {
        // Empty yid or singer_ids returns false.
        if(TextUtils.isEmpty(yid) || TextUtils.isEmpty(singer_ids)){
            return false;
        }
        // Each comma-separated id must match exactly, with no trimming. singer_ids "12,34" matches
        // yid "34", but "12, 34" splits into " 34", which does not match.
        String[] split = singer_ids.split(",");
        boolean isContain = false;
        for(String sigerId:split){
            if(sigerId.equals(yid)){
                isContain = true;
            }
        }
        return isContain;
    }

    /**
     * 删除评论
     *
     * @param commentId
     * @param deletePosition
     */
    private void reportOrDelete(final String uid, final int fType, String text,final String commentId, final int deletePosition) {
        // The menu gets the comment's id and its list position; item 2 is report and item 1 is
        // delete, and only delete is handled here, through onDelete.
        bottomMenuFragment = new BottomMenuFragment(uid,fType,text,commentId,deletePosition);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(2, "举报"));
        menuItems.add(new MenuItem(1, "删除"));
        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.setOnDeleteListener(new BottomMenuFragment.OnDeleteListener() {
            @Override
            public void onDelete(final String commentId) {
                // Delete needs a second confirmation in a dialog before the request is sent.
                final HintOneDialog hintOneDialog = new HintOneDialog(getContext(), true, null);
                hintOneDialog.setDialog("确认删除评论?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintOneDialog.dismiss();
                        final LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
                        loadingDialog.show("正在删除评论");
                        Module.getIns().getPrimaryUserAction().deleteMvComment(commentId).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<BCResult<String>>() {
                            @Override
                            public void success(BCResult<String> stringBCResult) throws Exception {
                                super.success(stringBCResult);
                                loadingDialog.dismiss();
                                totalRecords = totalRecords - 1;
                                if (stringBCResult.code == 200) {
                                    ToastManage.getInstance().showToast(getContext(), "删除评论成功");
                                    // On code 200 the row at the long-pressed position is removed.
                                    // If no items remain, a no-comments footer is added and the
                                    // whole list is redrawn; otherwise only the removal is
                                    // animated.
                                    multiTypeAdapter.getItems().remove(deletePosition);
                                    if (multiTypeAdapter.getItems().size() <= 0) {
                                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                                        if (commentList.size() <= 0) {
                                            footViewItem.text = "没有任何评论";
                                        }
                                        commentList.add(footViewItem);
                                        multiTypeAdapter.notifyDataSetChanged();
                                    } else {
                                        multiTypeAdapter.notifyItemRemoved(deletePosition);
                                    }
                                    // The count label shows the locally decremented total, not a
                                    // fresh server value.
                                    tvCommentNum.setText("（"+(totalRecords==0?0:totalRecords)+"）");
                                } else {
                                    // Other codes show the server's message.
                                    ToastManage.getInstance().showToast(getContext(), stringBCResult.msg);
                                }
                            }

                            @Override
                            public void error(ErrorHintException exception) throws Exception {
                                super.error(exception);
                                loadingDialog.dismiss();
                                ToastManage.getInstance().showToast(getContext(), "删除评论失败");
                            }
                        });
                    }
                });
                hintOneDialog.show();
            }
        });
        // Shown through the platform FragmentManager of the activity behind getContext.
        bottomMenuFragment.show(((Activity) getContext()).getFragmentManager(),"BottomMenuFragment");
    }

    /**
     * 举报
     */
    private void report(final String uid, final int fType, String text) {
        // Report-only menu with item 2; no delete listener is attached, so no delete request can
        // start from it.
        bottomMenuFragment = new BottomMenuFragment(uid,fType,text);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(2, "举报"));
        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.show(((Activity) getContext()).getFragmentManager(),"BottomMenuFragment");
    }

}
