/*
 * Shows a paged list of comments for one song, lets a logged-in user post a new comment, and
 * offers report and, where allowed, delete actions on a long press. onCreate reads the song's ids
 * from the launching Intent, binds the views, builds the RecyclerView adapter over userList, and
 * then requests page 1. refresh and loadMore set currentPage and REFRESH_TYPE before calling
 * getData. getData's callback then either replaces or appends rows, adds a footer item once the
 * last page is in, and advances currentPage. A long press looks up the current user's singer
 * records, and deleteComment compares the first singer id with the song's yid and singer id list
 * to choose between the report-only menu and the report-or-delete menu.
 */
package com.talbelix.music.play;

import android.app.Activity;
import android.content.Intent;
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
import com.talbelix.music.data.bean.MenuItem;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.social.comment.dialog.BottomMenuFragment;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.HintOneDialog;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MusicCommentActivity extends BaseActivity {
    /**
     * Intent extra keys: a caller must put the song id, the song's yid and a comma-separated
     * singer id list under these keys. onCreate reads them as strings, so a missing extra leaves
     * the field null.
     */
    public static final String KEY_MUSIC_ID = "DFWEFFG333322";
    public static final String KEY_MUSIC_YID = "music_yid";
    public static final String KEY_MUSIC_SINGER_IDS = "music_singer_ids";

    /**
     * Renders userList, which holds Comment rows and FootViewBinder.FootViewItem footer rows, each
     * drawn by the binder registered for its class.
     */
    MultiTypeAdapter multiTypeAdapter;

    private ToolbarOne tvMusicComment;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ImageView ivIcon;
    private TextView tvTitle;
    private RecyclerView rvContent;
    private EditText etLrc;
    private TextView tvFs;
    private TextView tvTitle2;
    private BottomMenuFragment bottomMenuFragment;

    /**
     * Set from the latest server response and compared with currentPage * pageSize to decide
     * whether every page has been loaded; the delete callback decrements it.
     */
    private int totalRecords = 0;
    private int pageSize = 10;//每页条数
    /**
     * This is the next page to request. getData increments it only after a successful response, so
     * a failed request retries the same page. refresh resets it to 1.
     */
    private int currentPage = 1;//当前页

    private int REFRESHING = 1;//刷新标识
    private int LOADING_MORE = 2;//加载更多标识
    /**
     * getData's callback reads this to choose between clearing the list (refresh) and appending to
     * it (load more), so it must be set before each getData call.
     */
    private int REFRESH_TYPE = REFRESHING;//默认为刷新标识

    /**
     * This is the same list instance given to the adapter, so edits here only show once a notify
     * call runs.
     */
    List userList;

    /**
     * musicYID and musicSingerIds decide whether the current user may delete comments, and all
     * three ids are forwarded when a comment is tapped.
     */
    private String musicID;
    private String musicYID;
    private String musicSingerIds;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_comment);

        Intent intent = getIntent();
        musicID = intent.getStringExtra(KEY_MUSIC_ID);
        musicYID = intent.getStringExtra(KEY_MUSIC_YID);
        musicSingerIds = intent.getStringExtra(KEY_MUSIC_SINGER_IDS);

        // The views must be bound before initSetupView uses tvMusicComment and rvContent. userList
        // and the adapter must exist before getData's callback writes to them.
        initView();
        initSetupView();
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
                // The keyboard is hidden whether the user posts or is sent to the login screen.
                hideKeyboard(etLrc);
                if (Module.getIns().getPrimaryUserAction().isLogin()) {
                    addComment();
                } else {
                    JumpActivityHelp.jumpToLoginActivity(getContext());
                }
            }
        });
        tvTitle2 = findViewById(R.id.tv_title2);

        // A pull-down reloads from page 1, and a pull-up fetches the next page; both end in
        // getData.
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

    /**
     * tuid is the current user's singer id. Delete is offered when it equals musicYID or appears
     * in musicSingerIds; otherwise only report is offered. For example, with musicSingerIds "5,9"
     * and tuid "9", compareYid returns true and reportOrDelete opens.
     */
    private void deleteComment(final String comment_id, final int deletePosition, String tuid, String user_uid, String pcontext) {

        if (tuid.equals(musicYID) || compareYid(tuid,musicSingerIds)) {
            reportOrDelete(user_uid, 0, pcontext,comment_id,deletePosition);
        } else {
            report(user_uid, 0, pcontext);
        }

    }

    private void addComment() {
        // The emptiness check uses the trimmed text, but the request below reads the field again
        // and sends it untrimmed.
        final String dscontext = etLrc.getText().toString().trim();
        if (TextUtils.isEmpty(dscontext)) {
            ToastManage.getInstance().showToast(getContext(), "请输入内容");
            return;
        }

        // The dialog is dismissed in both success and error, so every outcome of the request
        // closes it.
        final LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
        loadingDialog.show("正在提交评论");
        Module.getIns().getPrimaryUserAction().addMusicComment(musicID, etLrc.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Boolean>() {
                    @Override
                    public void success(Boolean nqCommentAddRes) throws Exception {
                        loadingDialog.dismiss();
                        // When the result is true, the input is cleared and the list is reloaded
                        // from page 1. When it is false, the code routes to error(null), so both
                        // kinds of failure show the same toast.
                        if (nqCommentAddRes) {
                            etLrc.setText("");
                            refresh();
                        } else {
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
        registerClickFinish(tvMusicComment.getIvBack());
        setUpListview();


    }

    private void setUpListview() {
        // The list is vertical, with the shape_heng_line_two drawable as the divider between rows.
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(dividerItemDecoration);

        multiTypeAdapter = new MultiTypeAdapter();
        CommentView4 commentView = new CommentView4();
        // Tapping a comment opens the next screen with the comment's id plus the song's id, yid
        // and singer ids, so that screen can make the same delete check.
        commentView.setItemCallback(new CommentView4.ItemCallback() {
            @Override
            public void clickItemListener(Comment userIntegral) {
                JumpActivityHelp.jumpToMusicComment2(getContext(), userIntegral.getId(), musicID,musicYID,musicSingerIds);
            }
        });

        // On a long press, the current user's singer records are fetched first. deleteComment then
        // gets the first singer's id. If the user has no singer record or the request fails, only
        // the report menu is shown.
        commentView.setItemLongClickCallback(new CommentView4.ItemLongClickCallback() {

            @Override
            public void clickItemListener(final Comment comment, final int deletePosition) {
                User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
                Module.getIns().getOtherAction().getSingerInfos(""+user.getId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver<List<Singer>>() {
                            @Override
                            public void success(List<Singer> singers) throws Exception {
                                super.success(singers);

                                // Only the first singer record is compared against the song's
                                // owner ids.
                                String user_id ="";
                                if (singers!=null&&singers.size()>0){
                                    user_id = singers.get(0).getId();
                                    deleteComment(comment.getId(),deletePosition,user_id,comment.getUid(),comment.getPcontext());
                                }else{
                                    // This passes the comment author's uid, as deleteComment
                                    // does with comment.getUid().
                                    report(comment.getUid(), 0, comment.getPcontext());
                                }
                            }

                            @Override
                            public void error(ErrorHintException e) throws Exception {
                                super.error(e);

                                report(comment.getUid(), 0, comment.getPcontext());
                            }
                        });


            }
        });

        // Each item class is mapped to its binder: footer items to footViewBinder and Comment rows
        // to commentView.
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Comment.class, commentView);
        userList = new ArrayList();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    /**
     * Requests currentPage of musicID's comments, pageSize items at a time, and handles the
     * response on the main thread.
     */
    private void getData() {
        Module.getIns().getOtherAction().getMusicComments( musicID, currentPage, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Comment>>>() {
                    @Override
                    public void success(ResList<List<Comment>> personalData) throws Exception {
                        super.success(personalData);
                        // A refresh clears the list first, dropping the old rows and any footer,
                        // while load more appends after the existing rows.
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                            userList.clear();
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }

                        totalRecords = personalData.totalRecords;

                        userList.addAll(personalData.list);
                        // A footer is added once the last page is loaded or when nothing is
                        // listed. With pageSize 10 and 25 records, pages 1 and 2 add none; on page
                        // 3, 3*10=30 >= 25, so a footer is appended. An empty list gets the
                        // no-comments text, and otherwise the footer keeps FootViewBinder's
                        // default text.
                        if (isLoadComplete(currentPage, totalRecords) || userList.size() <= 0) {
                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                            if (userList.size() <= 0) {
                                footViewItem.text = "没有任何评论";
                            }
                            userList.add(footViewItem);
                        }

                        multiTypeAdapter.notifyDataSetChanged();
                        currentPage++;

                        tvTitle2.setText("歌曲评论：" + totalRecords);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }

                        // The error footer is added only when nothing is shown; rows that were
                        // already loaded stay on screen after a failed page.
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

    /**
     * The refresh indicator is started here because this method is also called after a comment is
     * posted, not only from the pull gesture.
     */
    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    private void loadMore() {
        // Loading stops only when the last page has been reached and the list holds more items than
        // totalRecords, meaning the footer is already present.
        if (isLoadComplete(currentPage, totalRecords) && multiTypeAdapter.getItemCount() > totalRecords) {//已完毕
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // This flags LOADING_MORE so that getData's callback appends the next page instead of
        // clearing the list.
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    /**
     * 数据加载是否完毕
     *
     * @return false没有加完，true加载完毕
     */
    private boolean isLoadComplete(int currentPage, int totalRecords) {
        // This is true once the pages loaded cover all records. For example, with pageSize 10 and
        // 25 records, it is true on page 3; with 20 records it is true on page 2.
        return currentPage * pageSize >= totalRecords;
    }

    /**
     * Splits singerids on commas and looks for an exact string match, with no trimming, so "5, 9"
     * does not match yid "9". When either argument is empty, the result is false.
     */
    private boolean compareYid(String yid, String singerids) {
        if (TextUtils.isEmpty(yid)||TextUtils.isEmpty(singerids)){
            return false;
        }
        String[] singerid = singerids.split(",");
        boolean result = false;
        for (String ide:singerid){
            if (ide.equals(yid)){
                result = true;
            }
        }
        return result;
    }

    /**
     * Opens a bottom menu with report (item 2) and delete (item 1). The fragment holds the comment
     * id and list position, and its onDelete callback asks for confirmation before sending the
     * delete request.
     */
    private void reportOrDelete(final String uid, int cid_p, final String pcontext, final String comment_id, final int delPosition) {
        bottomMenuFragment = new BottomMenuFragment(uid,cid_p, pcontext,comment_id,delPosition);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(2, "举报"));
        menuItems.add(new MenuItem(1, "删除"));
        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.setOnDeleteListener(new BottomMenuFragment.OnDeleteListener() {
            @Override
            public void onDelete(final String comment_id) {
                final HintOneDialog hintOneDialog = new HintOneDialog(getContext(), true, null);
                hintOneDialog.setDialog("确认删除评论?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintOneDialog.dismiss();
                        final LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
                        loadingDialog.show("正在删除评论");
                        Module.getIns().getPrimaryUserAction().deleteSongComment(comment_id)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MyObserver<BCResult<String>>() {
                                               @Override
                                               public void success(BCResult<String> jsonResult) throws Exception {
                                                   super.success(jsonResult);
                                                   loadingDialog.dismiss();
                                                   totalRecords--;
                                                   if (jsonResult.code == 200) {
                                                       ToastManage.getInstance().showToast(getContext(), "删除评论成功");
                                                       // The row is removed at the adapter position
                                                       // captured when the long press happened, and only
                                                       // when the server answers code 200.
                                                       multiTypeAdapter.getItems().remove(delPosition);
                                                       // If the list becomes empty, a footer is added and
                                                       // the whole list is rebound; otherwise only the
                                                       // removed row is animated out.
                                                       if (multiTypeAdapter.getItems().size() <= 0) {
                                                           FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                                                           if (userList.size() <= 0) {
                                                               footViewItem.text = "没有任何评论";
                                                           }
                                                           userList.add(footViewItem);
                                                           multiTypeAdapter.notifyDataSetChanged();
                                                       } else {
                                                           multiTypeAdapter.notifyItemRemoved(delPosition);
                                                       }

                                                       tvTitle2.setText("歌曲评论：" + (totalRecords == 0 ? 0 : totalRecords));
                                                   } else {
                                                       ToastManage.getInstance().showToast(getContext(), jsonResult.msg);
                                                   }
                                               }

                                               @Override
                                               public void error(ErrorHintException e) throws Exception {
                                                   super.error(e);
                                                   loadingDialog.dismiss();
                                                   ToastManage.getInstance().showToast(getContext(), "删除评论失败");
                                               }
                                           }
                                );
                    }
                });
                hintOneDialog.show();
            }
        });
        // The menu is shown through the platform FragmentManager of this activity.
        bottomMenuFragment.show(((Activity) getContext()).getFragmentManager(), "BottomMenuFragment");
    }

    /**
     * Same menu as reportOrDelete, but it has only the report item, no comment id or position, and
     * no delete listener.
     */
    private void report(final String uid, int cid_p, final String pcontext) {
        bottomMenuFragment = new BottomMenuFragment(uid,cid_p, pcontext);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(2, "举报"));
        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.show(((Activity) getContext()).getFragmentManager(), "BottomMenuFragment");
    }

}
