/*
 * Shows the replies to one comment and lets a logged-in user post a new reply. onCreate reads the
 * dynamic id, the comment id and whether a music_yid extra is present, then binds the views, sets
 * up the list and starts the first load. The music flag picks between music and dynamic endpoints,
 * both for loading and for posting. getData rebuilds the shared userList from scratch on every
 * load, with a footer item always last. addComment calls getData again after a successful post so
 * the new reply shows up. All callbacks are moved to the main thread with observeOn before they
 * touch any view.
 */
package com.talbelix.music.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Comment;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.play.Comment2View;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talredor.simpleview.SelectableRoundedImageView;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class Comment2Activity extends BaseActivity {
    /**
     * Intent extra keys; CommentActivity declares a KEY_DYNAMIC_ID with the same string value, so
     * an extra put under either constant is found by both.
     */
    public static final String KEY_DYNAMIC_ID = "DFWEFFG333322";
    public static final String KEY_COMMENT_ID = "63366";
    /**
     * True when the launching intent carries a music_yid extra; only its presence is tested, and
     * its value is not read in this class.
     */
    private boolean isMusic;

    private SwipeRefreshLayout refreshHandler;
    private ImageView ivIcon;
    private TextView tvTitle;
    private RecyclerView rvContent;
    private EditText etLrc;
    private TextView tvFs;
    private RelativeLayout rlComment;
    private SelectableRoundedImageView ivCommentImage;
    private TextView tvCommentName;
    private TextView tvCommentTime;
    private TextView tvCommentContent;
    private ToolbarOne tvMusicComment;
    private TextView tvTitle2;

    MultiTypeAdapter multiTypeAdapter;
    /**
     * Raw list handed to multiTypeAdapter in setUpListview; getData changes it in place and then
     * calls notifyDataSetChanged, so it must not be replaced by a new list after setup.
     */
    List userList;
    private String dynamicID;
    private String commentID;
    /**
     * Header comment for rlComment; setUpCommentUI hides the header whenever this is null.
     */
    Comment comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_comment2);

        dynamicID = getIntent().getStringExtra(KEY_DYNAMIC_ID);
        commentID = getIntent().getStringExtra(KEY_COMMENT_ID);
        isMusic = getIntent().hasExtra("music_yid");

        // Order matters: initView binds the views the later steps use, and setUpListview must
        // create userList and the adapter before getData's callback fills them.
        initView();
        initSetupView();
        getData();
    }

    private void initView() {
        tvMusicComment = findViewById(R.id.tv_music_comment);
        refreshHandler = findViewById(R.id.refresh_handler);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        rvContent = findViewById(R.id.rv_content);
        etLrc = findViewById(R.id.et_lrc);
        rlComment = findViewById(R.id.rl_comment);
        ivCommentImage = findViewById(R.id.iv_comment_image);
        tvCommentName = findViewById(R.id.tv_comment_name);
        tvCommentTime = findViewById(R.id.tv_comment_time);
        tvCommentContent = findViewById(R.id.tv_comment_content);
        tvFs = findViewById(R.id.tv_fs);

        tvFs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the login check, so it hides whether the reply is
                // sent or the user is sent to login.
                hideKeyboard(etLrc);
                if (Module.getIns().getPrimaryUserAction().isLogin()) {
                    addComment();
                } else {
                    JumpActivityHelp.jumpToLoginActivity(getContext());
                }
            }
        });
        tvTitle2 = findViewById(R.id.tv_title2);

    }

    private void addComment() {
        // Whitespace-only input counts as empty and is rejected with a toast before any dialog or
        // request; the untrimmed text is what gets posted.
        if (TextUtils.isEmpty(etLrc.getText().toString().trim())) {
            ToastManage.getInstance().showToast(getContext(), "请输入内容");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
        loadingDialog.show("正在提交评论");
        // The two endpoints take their arguments in different orders: the music one takes text,
        // comment id, dynamic id, and the dynamic one takes dynamic id, comment id, text.
        Observable<Boolean> observable = (isMusic ? Module.getIns().getPrimaryUserAction().addMusicCommentComment(etLrc.getText().toString(), commentID, dynamicID)
                : Module.getIns().getPrimaryUserAction().addDynamicCommentComment(dynamicID, commentID, etLrc.getText().toString())).toObservable();
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Boolean>() {
            @Override
            public void success(Boolean t) throws Exception {
                loadingDialog.dismiss();
                // Only true clears the input and reloads the replies; false goes through
                // error(null), so it shows the same failure toast as a failed request.
                if (t) {
                    etLrc.setText("");
                    getData();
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
        //返回
        registerClickFinish(tvMusicComment.getIvBack());
        // This runs before any load, so the header starts out matching the current comment field.
        setUpCommentUI();
        setupRefresh();
        setUpListview();
    }

    private void setUpCommentUI() {
        if (comment == null) {
            rlComment.setVisibility(View.GONE);
        } else {
            rlComment.setVisibility(View.VISIBLE);
            ImageLoadHelp.loadImage(comment.getUimg(), ivCommentImage);
            tvCommentName.setText(comment.getUname());
            tvCommentTime.setText(comment.getPtime());
            tvCommentContent.setText(comment.getPcontext());
        }
    }

    private void setUpListview() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(mDividerItemDecoration);
        multiTypeAdapter = new MultiTypeAdapter();
        Comment2View comment2View = new Comment2View();
        FootViewBinder footViewBinder = new FootViewBinder();
        // Two item types are registered, Comment rows drawn by Comment2View and a footer item,
        // which is why userList is a raw List holding both.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Comment.class, comment2View);
        userList = new ArrayList();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void setupRefresh() {
        refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // The spinner is turned on for every load, including the first one from onCreate and the
        // reload after posting, not only for swipe gestures.
        refreshHandler.setRefreshing(true);
        Observable<List<Comment>> observable = (isMusic ? Module.getIns().getOtherAction().getMusicCommentComments(commentID)
                : Module.getIns().getOtherAction().getDynamicCommentsComments(commentID)).toObservable();
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<Comment>>() {
            @Override
            public void success(List<Comment> list) throws Exception {
                refreshHandler.setRefreshing(false);
                // The count is the size of the returned list, taken before the footer item is
                // added.
                tvTitle2.setText("评论回复 " + list.size());
                // The list is rebuilt from scratch, so repeated loads never duplicate replies.
                userList.clear();
                setUpCommentUI();
                userList.addAll(list);
                // A footer is always the last item; its text is set only when no replies came
                // back, so an empty response leaves a single footer row with the no-replies
                // message.
                FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                if (userList.size() <= 0) {
                    footViewItem.text = "没有任何回复";
                }
                userList.add(footViewItem);
                multiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ErrorHintException e) throws Exception {
                refreshHandler.setRefreshing(false);
                // On failure all shown replies are dropped, the header is cleared and hidden, and
                // a single footer with the load-error text takes their place.
                userList.clear();
                comment=null;
                setUpCommentUI();
                FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                footViewItem.text = "加载错误";
                userList.add(footViewItem);
                multiTypeAdapter.notifyDataSetChanged();

            }
        });
    }

}
