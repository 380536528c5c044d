/*
 * Binds a Music item to one row of a ranking list, showing its cover, name, singer, a 1-based rank
 * number and an MV marker. Row clicks go to an optional ItemCallback set through setItemCallback;
 * if none is set, clicks do nothing. ViewHoler looks up the row's child views once, when the
 * holder is created, so binding only sets values.
 */
package com.talbelix.music.rank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.help.ImageLoadHelp;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class RankMusicView extends ItemViewBinder<Music, RankMusicView.ViewHoler> {
    /**
     * Null by default. It is read when a click happens, not at bind time, so a callback set after
     * binding still receives clicks.
     */
    ItemCallback itemCallback;

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_rank_music, parent, false);
        return new ViewHoler(root);
    }

    public RankMusicView.ItemCallback getItemCallback() {
        return itemCallback;
    }

    public void setItemCallback(RankMusicView.ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder, @NonNull Music item) {
        ImageLoadHelp.loadImage(item.getMimg(), holder.ivMusicImage);
        holder.tvMusicName.setText(item.getMname());
        holder.tvMusicSinger.setText(item.getSinger());
        // getPosition is 0-based, so the first row shows "1". Concatenating with "" makes a
        // String; passing an int to setText would be treated as a resource id.
        holder.ivRankNum.setText("" + (getPosition(holder) + 1));
        // A new listener is set on every bind and replaces the old one. Each listener captures the
        // item of that bind, so a recycled row reports its current song.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.clickItemListener(item);
                }
            }
        });
        // Both branches set visibility because a recycled holder keeps its last state. INVISIBLE
        // still reserves the tag's space in the row.
        if(item.isHasMv()){
            holder.imgMvTag.setVisibility(View.VISIBLE);
        }else {
            holder.imgMvTag.setVisibility(View.INVISIBLE);
        }
    }


    public static class ViewHoler extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView ivMusicImage;
        private TextView tvMusicName;
        private TextView tvMusicSinger;
        private TextView ivRankNum;
        private ImageView imgMvTag;

        private void initView(View root) {
            ivMusicImage = root.findViewById(R.id.iv_music_image);
            tvMusicName = root.findViewById(R.id.tv_music_name);
            tvMusicSinger = root.findViewById(R.id.tv_music_singer);
            ivRankNum = root.findViewById(R.id.iv_rank_num);
            // itemView is the same view as root here, because the constructor passes itemView
            // after super has stored it.
            imgMvTag = itemView.findViewById(R.id.img_mv_tag);
        }

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }
    }

    public interface ItemCallback {
        void clickItemListener(Music music);
    }
}
