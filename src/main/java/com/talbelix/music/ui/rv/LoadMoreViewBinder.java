/*
 * Renders the paging footer of a list and keeps the LoadMoreItem bound last in a field, so the
 * MultiStatePageDisplay calls made by the page loader set that item's state and redraw the whole
 * adapter. Binding maps the state to views: hidden, spinner, all-loaded text, tap-to-retry or
 * tap-to-see-more. A tap in the retry or see-more state runs the callback from setToLoadCallback,
 * if one is set, and moves to LOADING; with isAutoLoad, the see-more state performs that tap by
 * itself. The show methods need a bind to have happened first, because item is set only in
 * onBindViewHolder.
 */
package com.talbelix.music.ui.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talredor.simpleview.multistatepage.MultiStatePageDisplay;

import me.drakeet.multitype.ItemViewBinder;

public class LoadMoreViewBinder extends ItemViewBinder<LoadMoreViewBinder.LoadMoreItem, LoadMoreViewBinder.SeeMoreViewHolder> implements MultiStatePageDisplay{
    private  LoadMoreItem item;
    @Override
    public SeeMoreViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {

        View view = inflater.inflate(R.layout.tp_see_more,parent,false);
        return  new SeeMoreViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(SeeMoreViewHolder holder, LoadMoreViewBinder.LoadMoreItem item) {
        this.item=item;
        // LOAD_EMPTY hides the footer view, though the holder stays bound at its position.
        if(item.state==LoadMoreItem.LOAD_EMPTY){
            holder.itemView.setVisibility(View.GONE);
        }else if(item.state==LoadMoreItem.LOADING){
            setLoadingView(holder);
        }else if(item.state==LoadMoreItem.LOAD_ALL){
            holder.itemView.setVisibility(View.VISIBLE);
            holder.mIv_jiantou.setVisibility(View.GONE);
            holder.mTv_see_more.setVisibility(View.VISIBLE);
            holder.mIv_loading.setVisibility(View.GONE);
            holder.mTv_see_more.setText("已经全部加载");
            // The click listener is cleared in states without a tap action because the holder may
            // be recycled from a clickable state.
            holder.itemView.setOnClickListener(null);
        }else if(item.state==LoadMoreItem.LOAD_ERROR){
            holder.itemView.setVisibility(View.VISIBLE);
            holder.mIv_jiantou.setVisibility(View.GONE);
            holder.mTv_see_more.setVisibility(View.VISIBLE);
            holder.mIv_loading.setVisibility(View.GONE);
            holder.mTv_see_more.setText("加载失败,点击重试");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is optional; without it the footer still switches to LOADING.
                    if(mRunnable!=null) {
                        mRunnable.run();
                    }
                    showLoading();
                }
            });
        }else if(item.state==LoadMoreItem.SEE_MORE){
            holder.itemView.setVisibility(View.VISIBLE);
            holder.mIv_jiantou.setVisibility(View.VISIBLE);
            holder.mTv_see_more.setVisibility(View.VISIBLE);
            holder.mIv_loading.setVisibility(View.GONE);
            holder.mTv_see_more.setText("点击查看更多");
            /**
             * 点击加载更多
             */
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mRunnable!=null) {
                        mRunnable.run();
                    }
                    showLoading();
                }
            });
            // With isAutoLoad on, binding a see-more footer starts the next page load once the
            // current layout pass is over. That switches the footer to LOADING, so it only fires
            // once per bind.
            if(item.isAutoLoad) {
                final View footerView = holder.itemView;
                final LoadMoreItem boundItem = item;
                footerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The state is read again when the post runs, since a tap or a show call
                        // may have changed it after the bind.
                        if(boundItem.state==LoadMoreItem.SEE_MORE) footerView.callOnClick();
                    }
                });
            }
        }
    }

    private Runnable mRunnable;
    /**
     * Footer model: state holds one of the five constants and starts as LOAD_EMPTY; isAutoLoad
     * starts true.
     */
    public static  class LoadMoreItem{
        public static final int LOAD_EMPTY=0;
        public static final int LOADING=1;
        public static final int SEE_MORE=2;
        public static final int LOAD_ALL=3;
        public static final int LOAD_ERROR=4;
        public int state=LOAD_EMPTY;
        public boolean isAutoLoad=true;
    }
    public void setToLoadCallback(Runnable runnable) {
        this.mRunnable=runnable;
    }
    private void setLoadingView(SeeMoreViewHolder holder) {
        holder.itemView.setVisibility(View.VISIBLE);
        holder.mIv_jiantou.setVisibility(View.GONE);
        holder.mTv_see_more.setVisibility(View.GONE);
        holder.mIv_loading.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(null);
    }
    @Override
    public void showContent(boolean isAll) {
        // True means no further page, giving LOAD_ALL; false offers the see-more tap.
        if(isAll){
            item.state=LoadMoreItem.LOAD_ALL;
            getAdapter().notifyDataSetChanged();
        }else{
            item.state=LoadMoreItem.SEE_MORE;
            getAdapter().notifyDataSetChanged();
        }
    }
    @Override
    public void showEmpty() {
        item.state=LoadMoreItem.LOAD_EMPTY;
        getAdapter().notifyDataSetChanged();
    }
    @Override
    public void showError(int errorCode) {
        // errorCode is not read; every error shows the same retry footer.
        item.state=LoadMoreItem.LOAD_ERROR;
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
            item.state=LoadMoreItem.LOADING;
            getAdapter().notifyDataSetChanged();

    }
    public class   SeeMoreViewHolder extends RecyclerView.ViewHolder{
        public TextView mTv_see_more;
        public ImageView mIv_jiantou;
        public ImageView mIv_loading;
        public SeeMoreViewHolder(View itemView) {
            super(itemView);
            mTv_see_more= itemView.findViewById(R.id.tv_see_more);
            mIv_jiantou= itemView.findViewById(R.id.iv_jiantou);
            mIv_loading=itemView.findViewById(R.id.iv_loading);
        }


    }
}
