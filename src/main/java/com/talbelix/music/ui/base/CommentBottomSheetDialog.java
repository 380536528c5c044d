/*
 * Shows a post's comments in a bottom sheet about two thirds of the screen high, loads them page
 * by page and lets the user post or reply. Top-level pages from getDynamicComments2 are flattened
 * into datas as each parent, its inline replies and an optional expand row. Tapping an expand row
 * fetches reply pages via getDynamicComments3 and puts them in place of that row. The post id
 * travels in the arguments, onCreateView inflates the layout and requests page 1, and onStart
 * sizes the sheet and wires the close icon and the comment bar. A successful post resets all
 * paging state and reloads from page 1.
 */
package com.talbelix.music.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Comment;
import com.talbelix.music.data.bean.Comment2;
import com.talbelix.music.data.bean.MenuItem;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.social.comment.adapter.ChildCommentAdapter;
import com.talbelix.music.social.comment.adapter.LoadMoreAdapter;
import com.talbelix.music.social.comment.adapter.ParentCommentAdapter;
import com.talbelix.music.social.comment.dialog.BottomMenuFragment;
import com.talbelix.music.social.comment.dialog.InputTextMsgDialog;
import com.talbelix.music.social.comment.model.LoadMoreBean;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

//底部弹出的评论列表
public class CommentBottomSheetDialog extends BottomSheetDialogFragment {
    private Context mContext;
    private View view;
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Top of the view passed to initInputTextMsgDialog; the list scrolls by it before input and
     * back by its negation when the input dialog closes.
     */
    private int offsetY ;
    private OnUpdateListener onUpdateListener;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Flat row list for the adapter, mixing Comment parents, Comment2 replies and LoadMoreBean
     * expand rows in display order, so indexes into it are adapter positions.
     */
    private List datas;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rvContent;
    private TextView tvInputMsg;
    private TextView tvSend;
    private ParentCommentAdapter parentCommentAdapter;
    private ChildCommentAdapter childCommentAdapter;

    private int commentFirstLevelPageSize=10;
    /**
     * Next top-level page to request, starting at 1; it only advances after a non-empty page
     * arrives and goes back to 1 after a successful post.
     */
    private int commentFirstLevelCurrentPage=1;
    private int commentSecondLevelPageSize=10;
    /**
     * Next reply page per parent comment id; cleared after a successful post so replies load from
     * page 1 again.
     */
    private Map<String,Integer> commentSecondLevelPages=new HashMap<>();
    private TextView tvCommentNum;
    private  BottomMenuFragment bottomMenuFragment;

    private String dynamicId="";

    public CommentBottomSheetDialog() {
        super();
    }

    /**
     * Keeps the post id both in the field and in the arguments Bundle, so onCreate can read it
     * back for any instance built this way.
     */
    public CommentBottomSheetDialog(String dynamicId) {
        super();
        this.dynamicId = dynamicId;
        Bundle args = new Bundle();
        args.putString("dynamicId", dynamicId);
        setArguments(args);
    }

    public  void setOnUpdateListener(OnUpdateListener onUpdateListener){
        this.onUpdateListener=onUpdateListener;
    }

    /**
     * 自定义主题样式，透明度
     */
    @Override
    public void onStart() {
        super.onStart();
        // Clears the background of the framework's design_bottom_sheet container so only the
        // inflated layout's own background shows.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        //这里拿到底部布局外层设置透明
        Window window = dialog.getWindow();
        View view1 = window.findViewById(R.id.design_bottom_sheet);
        view1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            //获取到底部控件的LayoutParams
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The container height and the peek height both use getPeekHeight, so the collapsed
            // and expanded sheet have the same size.
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getPeekHeight());
            //默认状态是展开的
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            ImageView imageView = view.findViewById(R.id.dialog_bottomsheet_iv_close);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the sheet through its behavior is how the close icon dismisses it.
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            });

            tvCommentNum = view.findViewById(R.id.tv_comment_num);
           view.findViewById(R.id.rl_comment).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Tapping the comment bar opens input for a new top-level comment: no anchor
                   // view, not a reply, and an empty parent id.
                   initInputTextMsgDialog(null,false,-1,"");
               }
           });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet recreated by Android comes through the no-argument constructor; its post id is
        // kept in the arguments.
        dynamicId = requireArguments().getString("dynamicId");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the app's dialog style; onStart casts getDialog() back to BottomSheetDialog, so
        // this type must stay.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.dialog);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        view = inflater.inflate(R.layout.dialog_bottomsheet, container, false);
        // Views are looked up before the first page is requested, since the response callback
        // writes into them.
        initViews(view);
        initData();

        return view;
    }

    /**
     * Returns screen height minus a third of it; for example a 2400 px high screen gives 2400 -
     * 800 = 1600 px.
     */
    protected int getPeekHeight() {
        // 设置弹窗高度为屏幕高度的2/3
        int peekHeight = getResources().getDisplayMetrics().heightPixels;

        return getResources().getDisplayMetrics().heightPixels-peekHeight/3;
    }

    private void initViews(View view){
        // Builds a typed adapter over datas: each row class gets its own binder, and taps route to
        // the input dialog, the report menu or a reply page load.
        datas=new ArrayList();
        multiTypeAdapter=new MultiTypeAdapter();
        parentCommentAdapter=new ParentCommentAdapter();
        parentCommentAdapter.setOnItemClickListener(new ParentCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Comment comment) {
                // Tapping a parent opens a reply to it, then sets the hint and the bar text to "回复
                // @" plus the user name; the dialog must exist for setHint, which
                // initInputTextMsgDialog ensures by creating it.
                initInputTextMsgDialog(null,true,-1,comment.getId());
                inputTextMsgDialog.setHint("回复 @"+comment.getUname());
                tvInputMsg.setText("回复 @"+comment.getUname());
            }
        });
        parentCommentAdapter.setOnLongItemClickListener(new ParentCommentAdapter.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(Comment comment) {
                // Long-pressing a parent or a reply opens the report menu for its author and text.
                report(comment.getUid(),1,comment.getPcontext());
            }
        });

        childCommentAdapter=new ChildCommentAdapter();
        childCommentAdapter.setOnItemClickListener(new ChildCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Comment2 comment) {

            }
        });
        childCommentAdapter.setOnLongItemClickListener(new ChildCommentAdapter.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(Comment2 comment) {
                report(comment.getUid(),1,comment.getPcontext());
            }
        });


        LoadMoreAdapter loadMoreAdapter=new LoadMoreAdapter();
        loadMoreAdapter.setOnLoadMoreInterface(new LoadMoreAdapter.onLoadMore() {
            @Override
            public void onLoadMore(int position, LoadMoreBean loadMoreBean) {
                // The tapped row is looked up again when the replies come back, as rows may have
                // moved meanwhile; combineSecondLevelData replaces that row with the loaded replies.
                getCommentDataSecondLevel(dynamicId+"",loadMoreBean.getPid(),loadMoreBean);
            }
        });

        // Rows are bound by their class, so every object put into datas must be one of these three
        // types.
        multiTypeAdapter.register(Comment.class, parentCommentAdapter);
        multiTypeAdapter.register(Comment2.class, childCommentAdapter);
        multiTypeAdapter.register(LoadMoreBean.class, loadMoreAdapter);
        multiTypeAdapter.setItems(datas);

        swipeToLoadLayout=view.findViewById(R.id.swipeToLoadLayout);
        rvContent=view.findViewById(R.id.swipe_target);
        tvInputMsg=view.findViewById(R.id.tv_input_message);
        tvSend=view.findViewById(R.id.tv_fs);
        // Pull-to-refresh is off; only the load-more gesture at the bottom fetches the next
        // top-level page.
        swipeToLoadLayout.setRefreshEnabled(false);
        rvContent.setLayoutManager(new LinearLayoutManager(view.getContext()));
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCommentDataFirstLevel(dynamicId+"");
            }
        });
        rvContent.setAdapter(multiTypeAdapter);

    }

    private void initData(){
         getCommentDataFirstLevel(dynamicId+"");
    }

    private void getCommentDataFirstLevel(String dynId){
        //获取一级评论
        Module.getIns().getOtherAction().
                getDynamicComments2(dynId,0,commentFirstLevelCurrentPage,commentFirstLevelPageSize).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MyObserver<ResList<List<Comment>>>(){
                    @Override
                    public void success(ResList<List<Comment>> comments) throws Exception {
                        super.success(comments);
                        // The header shows the server's total record count, not the number of rows
                        // loaded.
                        tvCommentNum.setText(comments.totalRecords+"条评论");
                        // The load-more spinner is stopped on success and on error alike so
                        // another pull can start.
                        if(swipeToLoadLayout.isLoadingMore()){
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        if(comments!=null&&comments.list!=null&&comments.list.size()>0){
                            combineFirstLevelData(comments.list);
                            // The page counter only moves on a non-empty page; an empty one leaves
                            // it, so the next pull asks for the same page again.
                            commentFirstLevelCurrentPage++;
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                        if(swipeToLoadLayout.isLoadingMore()){
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }
                });
    }

    /**
     * commentSecondLevelPages keeps the next reply page of each parent comment; a parent not in it
     * starts from page 1.
     */
    private void getCommentDataSecondLevel(String dynId,String pid,LoadMoreBean row){
        //获取二级评论
        final int page=commentSecondLevelPages.containsKey(pid)?commentSecondLevelPages.get(pid):1;
        Module.getIns().getOtherAction().
                getDynamicComments3(dynId,pid,page,commentSecondLevelPageSize).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MyObserver<ResList<List<Comment2>>>(){
                    @Override
                    public void success(ResList<List<Comment2>> comments) throws Exception {
                        super.success(comments);
                        int position=datas.indexOf(row);
                        // Nothing changes if the row is gone (indexOf gives -1) or no replies came
                        // back, and this parent's page number then stays as it was.
                        if(position>=0&&comments!=null&&comments.list!=null&&comments.list.size()>0){
                            combineSecondLevelData(comments.list,position,page);
                            commentSecondLevelPages.put(pid,page+1);
                        }
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                    }
                });

    }

    /**
     * Appends each parent, then all its inline replies, then an expand row keyed by the parent id
     * when its reply count exceeds one; for example pnum 4 gives a row labelled with 3 replies.
     */
    private void combineFirstLevelData(List<Comment> comments){

        if(comments!=null&&!comments.isEmpty()){
            for (Comment comment:comments){
                datas.add(comment);
                if(comment.getChild()!=null&&comment.getChild().size()>0){
                    datas.addAll(comment.getChild());
                    if(comment.getPnum()>1){
                        datas.add(new LoadMoreBean("----展开"+(comment.getPnum()-1)+"条回复",comment.getId()));
                    }

                }
            }
        }
    }
    private void combineSecondLevelData(List<Comment2> comments, int position, int page){
        if(comments!=null&&!comments.isEmpty()){
            // On page 1 the first returned reply is dropped before the rest are inserted.
            if(page==1){
                comments.remove(0);
            }

            // Nine or more left means more may follow: a full page 1 of 10 minus one gives 9, so
            // the replies go in followed by a new expand row keyed by their parent id; fewer than
            // nine ends the thread with no row.
            if(comments.size()>=9){
                // In both branches the tapped expand row at position is removed and the replies
                // take its place.
                multiTypeAdapter.notifyItemRemoved(position);
                datas.remove(position);
                datas.addAll(position,comments);
                // The row goes right after the replies, at position + comments.size(), which the
                // insert notice covers.
                datas.add(position+comments.size(),new LoadMoreBean("----展开更多回复",comments.get(0).getPid()));
                // The inserted range counts the replies plus the new expand row.
                multiTypeAdapter.notifyItemRangeInserted(position,comments.size()+1);
            }else{
                multiTypeAdapter.notifyItemRemoved(position);
                datas.remove(position);
                datas.addAll(position,comments);
                multiTypeAdapter.notifyItemRangeInserted(position,comments.size());
            }
        }

    }

    private void initInputTextMsgDialog(View view, final boolean isReply, final int position, final String commentId) {
        //软件盘的弹出和隐藏;
        dismissInputDialog();
        // Only with an anchor view is the list scrolled by that view's top before input opens.
        if (view != null) {
            offsetY = view.getTop();
            scrollLocation(offsetY);//输入弹框之前 定位到激活评论所在的item
        }

        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(getContext(), R.style.dialog);
            inputTextMsgDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    //点击发送按钮后，回调此方法，msg为输入的值;

                    if (isReply) {
                        // Sending routes by isReply: replies post under commentId, everything else
                        // posts as a top-level comment.
                        addSecondLevelComment(msg,commentId);
                    } else {
                        addFirstLevelComment(msg);
                    }
                }

                @Override
                public void dismiss() {
                    // Closing scrolls back by the same offset and restores the bar's placeholder
                    // text.
                    scrollLocation(-offsetY);//取消回复时定位到回复之前的状态
                    tvInputMsg.setText("想评论什么就说什么吧！");
                }
            });

            inputTextMsgDialog.setOnTextChangeListener(new InputTextMsgDialog.OnTextChangeListener() {
                @Override
                public void onTextChange(String text) {
                    //输入框文字变化时同步显示到TextView
                    tvInputMsg.setText(text);

                }
            });
        }
        showInputTextMsgDialog();
    }

    /**
     * Closes any open input dialog, cancels it and drops the reference; with no dialog it does
     * nothing.
     */
    private void dismissInputDialog(){
        if(inputTextMsgDialog!=null){
            if(inputTextMsgDialog.isShowing()){
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog=null;
        }
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * 定位到相应的评论
     *
     * @param layout
     */
    public void scrollLocation(final int layout) {
        try {
            // Scrolls vertically by layout pixels, positive moving the content down the list; any
            // exception is printed and ignored.
            rvContent.smoothScrollBy(0, layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加一级评论
     *
     * @param content
     */
    private void addFirstLevelComment(String content) {

        // Empty input shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastManage.getInstance().showToast(getContext(), "请输入评论");
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);

        loadingDialog.show("正在提交评论");
        Module.getIns().getPrimaryUserAction().addDynamicComment2(dynamicId, content).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<BCResult<String>>() {
            @Override
            public void success(BCResult<String> stringBCResult) throws Exception {
                loadingDialog.dismiss();

                // Success needs both code 200 and the message exactly "成功"; any other response
                // shows the server's message as a toast.
                if (stringBCResult != null && stringBCResult.code == 200 && "成功".equals(stringBCResult.msg)) {
                    addCommentSuccessResult(true);

                } else {
                    ToastManage.getInstance().showToast(getContext(), stringBCResult.msg);
                }
            }

            @Override
            public void error(ErrorHintException exception) throws Exception {
                loadingDialog.dismiss();
                // A failed request only closes the loading dialog and shows a generic failure
                // toast.
                ToastManage.getInstance().showToast(getContext(), "评论失败");
            }
        });

    }

    /**
     * 添加二级评论
     *
     * @param content
     */
    private void addSecondLevelComment(String content,String parentId) {

        if (TextUtils.isEmpty(content)) {
            ToastManage.getInstance().showToast(getContext(), "请输入评论");
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
        loadingDialog.show("正在提交评论");
        // The reply is posted with the post id and parentId, the id of the tapped parent comment.
        Module.getIns().getPrimaryUserAction().addDynamicCommentComment2(dynamicId,parentId, content).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<BCResult<String>>() {
            @Override
            public void success(BCResult<String> stringBCResult) throws Exception {
                loadingDialog.dismiss();

                if (stringBCResult != null && stringBCResult.code == 200 && "成功".equals(stringBCResult.msg)) {
                    addCommentSuccessResult(true);

                } else {
                    ToastManage.getInstance().showToast(getContext(), stringBCResult.msg);
                }
            }

            @Override
            public void error(ErrorHintException exception) throws Exception {
                loadingDialog.dismiss();
                ToastManage.getInstance().showToast(getContext(), "评论失败");
            }
        });

    }

    private void addCommentSuccessResult(boolean success) {
        if (success) {
            // The listener hears of the new comment before the list is reset and reloaded.
            if(onUpdateListener!=null){
                onUpdateListener.onCommentSuccess();
            }
            // datas is cleared and the adapter told at once; it is filled again once the first page
            // returns in getCommentDataFirstLevel.
            datas.clear();
            multiTypeAdapter.notifyDataSetChanged();
            // Both page counters go back to the start so the reload begins at page 1 for parents
            // and for every parent's replies.
            commentFirstLevelCurrentPage=1;
            commentSecondLevelPages.clear();
            tvInputMsg.setText("");

            if(inputTextMsgDialog!=null){
                inputTextMsgDialog.setHint("");
            }
            initData();
        }
    }

    private void report(String uid,int resId,String content){
        // Opens a menu with one item, id 2, labelled "举报", passing the author id, resId and text
        // to the fragment; it is shown through the host Activity's platform fragment manager, so
        // the context must be an Activity.
        bottomMenuFragment = new BottomMenuFragment(uid,resId,content);

        List<MenuItem> menuItems = new ArrayList<>();

        menuItems.add(new MenuItem(2, "举报"));

        bottomMenuFragment.setMenuItems(menuItems);

        bottomMenuFragment.show(((Activity) getContext()).getFragmentManager(), "BottomMenuFragment");
    }


    /**
     * Lets the host react when a comment or reply has been posted successfully.
     */
    public  interface OnUpdateListener{
        void onCommentSuccess();
    }
}
