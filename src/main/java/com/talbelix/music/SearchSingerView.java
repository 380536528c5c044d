/*
 * Binds Singer items into a RecyclerView list through the MultiType ItemViewBinder API. Each row
 * shows the avatar and the name, and keeps the follow indicator hidden. Clicking a row reports
 * that singer's name and id to an optional SelectListener set by the host.
 */
package com.talbelix.music;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @名称: SearchSingerView
 * @描述: 搜索歌手列表项
 **/
public class SearchSingerView extends ItemViewBinder<Singer, SearchSingerView.ViewHolder> {

    protected Activity activity;
    /**
     * May stay null, in which case row clicks are ignored.
     */
    private SelectListener selectListener;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public SelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the values of getMname and getId for the tapped singer.
     */
    public interface SelectListener {
        void onClick(String name, String id);
    }

    @Override
    protected SearchSingerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot set to false because the RecyclerView attaches the row
        // itself.
        View root = inflater.inflate(R.layout.item_singer2, parent, false);
        return new SearchSingerView.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(SearchSingerView.ViewHolder holder, final Singer singer) {
        // 加载头像
        ImageLoadHelp.loadImage(YJUtils.getCompleteURL(singer.getYimg()), holder.ivSingerImage);

        holder.tvSingerName.setText(singer.getMname());
        // Set to INVISIBLE rather than GONE, so the indicator still takes up its space in the
        // layout.
        holder.ivFollowState.setVisibility(View.INVISIBLE);

        // A new listener is set on each bind so that it captures the singer now shown in this
        // recycled row, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onClick(singer.getMname(), singer.getId());
                }
            }
        });
    }


    /**
     * Looks up the row's child views once at creation so that every later bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView ivSingerImage;
        private TextView tvSingerName, tvSingerInfo;
        private ImageView ivFollowState;

        public ViewHolder(View itemView) {
            super(itemView);

            initView(itemView);
        }

        private void initView(View itemView) {
            ivSingerImage = itemView.findViewById(R.id.iv_singer_image);
            tvSingerName = itemView.findViewById(R.id.tv_singer_name);
            tvSingerInfo = itemView.findViewById(R.id.tv_singer_info);
            ivFollowState = itemView.findViewById(R.id.iv_follow_state);
        }
    }
}
