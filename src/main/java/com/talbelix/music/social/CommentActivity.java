/*
 * Lists the comments on one dynamic page by page and lets a logged-in user post a new comment.
 * getData fetches page currentPage of pageSize rows and, depending on REFRESH_TYPE, either
 * replaces or extends userList. refresh resets the paging state and loadMore advances it, driven
 * by the swipe layout's pull and load-more gestures. currentPage, totalRecords and REFRESH_TYPE
 * are shared between these methods and must be set before getData is called. After a successful
 * post, the static commentBackListener receives a new count and the list reloads from the first
 * page.
 */
package com.talbelix.music.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Comment;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.play.CommentView;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talbelix.music.util.NumberUtil;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class CommentActivity extends BaseActivity {
    public static final String KEY_DYNAMIC_ID = "DFWEFFG333322";

    private SwipeToLoadLayout swipeToLoadLayout;
    private ImageView ivIcon;
    private TextView tvTitle;
    private RecyclerView rvContent;
    private EditText etLrc;
    private TextView tvFs;
    private ToolbarOne tvMusicComment;
    private TextView tvTitle2;
    MultiTypeAdapter multiTypeAdapter;
    List userList;
    private String dynamicID;
    /**
     * Total taken from the latest server response; 0 until the first page arrives and reset to 0
     * by refresh.
     */
    private int totalRecords = 0;
    private int pageSize = 20;
    /**
     * 1-based number of the next page to request; getData increments it after each successful
     * page, so it stays one ahead of the last page loaded.
     */
    private int currentPage = 1;
    private int REFRESHING = 1;
    private int LOADING_MORE = 2;
    /**
     * Tells getData whether a response replaces the list (REFRESHING) or is appended
     * (LOADING_MORE); it starts as REFRESHING, so the first load from onCreate clears the list.
     */
    private int REFRESH_TYPE = REFRESHING;

    /**
     * Static, so the listener given to setCommentBackListener is shared by every instance of this
     * activity and stays set until it is replaced.
     */
    public  static  CommentBackListener commentBackListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_comment);

        dynamicID = getIntent().getStringExtra(KEY_DYNAMIC_ID);

        initView();
        initSetupView();
        // This first load does not go through refresh, so no refreshing indicator is shown; it
        // relies on the default currentPage and REFRESH_TYPE.
        getData();
    }

    private void initView() {
        tvMusicComment = findViewById(R.id.tv_music_comment);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        rvContent = findViewById(R.id.rv_content);
        etLrc = findViewById(R.id.et_lrc);
        tvFs = findViewById(R.id.tv_fs);

        tvFs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(etLrc);
                if (Module.getIns().getPrimaryUserAction().isLogin()) {
                    addComment();
                } else {
                    JumpActivityHelp.jumpToLoginActivity(getContext());
                }
            }
        });
        tvTitle2 = findViewById(R.id.tv_title2);
        // Both gestures go through refresh and loadMore, which set the paging state that getData
        // reads.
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
    }

    private void addComment() {
        if (TextUtils.isEmpty(etLrc.getText().toString().trim())) {
            ToastManage.getInstance().showToast(getContext(), "请输入内容");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
        loadingDialog.show("正在提交评论");
        // The untrimmed text is posted as a comment on this dynamic.
        Observable<Boolean> observable = Module.getIns().getPrimaryUserAction().addDynamicComment(dynamicID, etLrc.getText().toString()).toObservable();
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Boolean>() {
            @Override
            public void success(Boolean t) throws Exception {
                loadingDialog.dismiss();
                if (t) {
                    etLrc.setText("");
                   if(commentBackListener!=null){
                       // The count passed on is the server total plus one, counting the comment
                       // just posted.
                       commentBackListener.result(totalRecords+1);
                   }
                    // Reloads from page 1 and replaces the list, so the total and rows come back
                    // fresh from the server.
                    refresh();
                } else {
                    // false reuses the error path: the dialog is dismissed and the failure toast
                    // is shown.
                    error(null);
                }

            }

            @Override
            public void error(ErrorHintException e) throws Exception {
                loadingDialog.dismiss();
                ToastManage.getInstance().showToast(getContext(), "评论失败");
            }
        });

    }


    private void initSetupView() {
        //返回
        registerClickFinish(tvMusicComment.getIvBack());
        setUpListview();
    }


    private void setUpListview() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        //添加线到分割线
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(divider);
        multiTypeAdapter = new MultiTypeAdapter();
        CommentView commentView = new CommentView();
        commentView.setItemCallback(new CommentView.ItemCallback() {
            @Override
            public void clickItemListener(Comment comment) {
                // Tapping a comment opens the reply screen with that comment's id and this
                // dynamic's id.
                JumpActivityHelp.jumpToComment2(getContext(), comment.getId(), dynamicID);
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        // userList mixes Comment rows and footer items, hence the raw List.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Comment.class, commentView);
        userList = new ArrayList();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }


    //获取数据
    private void getData() {
        // Requests page currentPage with pageSize rows; callers set currentPage and REFRESH_TYPE
        // before calling.
        Observable<ResList<List<Comment>>> observable = Module.getIns().getOtherAction().getDynamicComments2(dynamicID, 0, currentPage, pageSize).toObservable();
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<ResList<List<Comment>>>() {
            @Override
            public void success(ResList<List<Comment>> listResList) throws Exception {
                super.success(listResList);
                // On refresh the old rows are cleared only once the response arrives, so the
                // previous list stays visible while the request runs.
                if (REFRESH_TYPE == REFRESHING) {
                    swipeToLoadLayout.setRefreshing(false);
                    userList.clear();
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                totalRecords = listResList.totalRecords;
                userList.addAll(listResList.list);
                // This checks the page just loaded, before currentPage is incremented. With
                // pageSize 20 and 45 records, page 2 gives 40 < 45, so no footer; page 3 gives 60
                // >= 45, so the footer is added. An empty result also gets a footer, with the
                // no-comments text.
                if (isLoadComplete(currentPage, totalRecords) || userList.size() <= 0) {
                    FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                    if (userList.size() <= 0) {
                        footViewItem.text = "没有任何评论";
                    }
                    userList.add(footViewItem);
                }
                multiTypeAdapter.notifyDataSetChanged();
                // Incremented only on success, so after an error the next loadMore asks for the
                // same page again.
                ++currentPage;

                // The title shows the server total, not the number of rows in the list.
                tvTitle2.setText("兔圈评论："+NumberUtil.getNumber(totalRecords,1));
            }

            @Override
            public void error(ErrorHintException e) throws Exception {
                super.error(e);
                if (REFRESH_TYPE == REFRESHING) {
                    swipeToLoadLayout.setRefreshing(false);
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Rows already shown are kept on failure; the error footer replaces the list only
                // when nothing is shown yet.
                if (multiTypeAdapter.getItemCount() <= 0) {
                    userList.clear();
                    FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                    footViewItem.text = "加载错误";
                    userList.add(footViewItem);
                }
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    public CommentBackListener getCommentBackListener() {
        return commentBackListener;
    }

    public static void setCommentBackListener(CommentBackListener commentBackListener) {
        CommentActivity.commentBackListener = commentBackListener;
    }

    /**
     * Resets paging so that getData requests page 1 in REFRESHING mode, which clears the list.
     */
    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    private void loadMore() {
        // Stops only when both hold: the next page number already covers totalRecords, and the
        // list holds more items than totalRecords, which happens once the footer is appended. With
        // 45 records loaded as three pages, currentPage is 4 and there are 46 items; 4*20 >= 45
        // and 46 > 45, so the spinner stops without a request.
        if (isLoadComplete(currentPage, totalRecords)) {
            if (multiTypeAdapter.getItemCount() > totalRecords) {
                swipeToLoadLayout.setLoadingMore(false);
                return;
            }
        }
        // Otherwise another page is requested in LOADING_MORE mode, so getData appends to the
        // list.
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    private boolean isLoadComplete(int currentPage, int totalRecords) {
        // True when the pages up to currentPage cover totalRecords; with totalRecords 0 it is true
        // for any positive page.
        return !(currentPage * pageSize < totalRecords);
    }


}
