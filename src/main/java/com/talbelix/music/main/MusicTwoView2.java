/*
 * Binds a Music item into a list row inflated from item2_yjtj_music2. The holder looks up the
 * row's six child views once, and onBindViewHolder fills them on every use. Binding picks between
 * paired fields for cover, title and artist, shows a play count only when it is positive, and
 * toggles an MV badge. Row taps go to the optional ItemCallback, which is read at tap time, so it
 * can be set or replaced after registration.
 */
package com.talbelix.music.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.util.NumberUtil;
import com.talbelix.music.utils.UIUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MusicTwoView2 extends ItemViewBinder<Music, MusicTwoView2.MusicTwoViewHolder> {

    /**
     * Optional listener for row taps; while null, taps do nothing.
     */
    ItemCallback itemCallback;

    public ItemCallback getItemCallback() {
        return itemCallback;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    protected MusicTwoViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item2_yjtj_music2, parent, false);
        return new MusicTwoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(MusicTwoViewHolder holder, Music user) {
        UIUtils.setViewHByW(holder.ivMusicImage);
        // The cover prefers zimg and falls back to mimg. When both are empty, no load starts and
        // the view keeps whatever image it last showed.
        if (!TextUtils.isEmpty(user.getZimg())) {
            ImageLoadHelp.loadImageRoundedCornes(user.getZimg(), holder.ivMusicImage);
        } else if (!TextUtils.isEmpty(user.getMimg())) {
            ImageLoadHelp.loadImageRoundedCornes(user.getMimg(), holder.ivMusicImage);
        }
        // Title and artist each use the second field only when the first is null or empty, e.g.
        // zname "" with mname "A" shows "A".
        if (TextUtils.isEmpty(user.getZname())) {
            holder.tvMusicName.setText(user.getMname());
        } else {
            holder.tvMusicName.setText(user.getZname());
        }
        if (TextUtils.isEmpty(user.getSinger())) {
            holder.tvSingerName.setText(user.getYname());
        } else {
            holder.tvSingerName.setText(user.getSinger());
        }
        // A count of zero or less hides both the number and its icon with GONE, so they take no
        // space.
        if (user.getBf() > 0) {
            holder.tvMusicPlayTimes.setVisibility(View.VISIBLE);
            holder.imgMusicPlay.setVisibility(View.VISIBLE);
            holder.tvMusicPlayTimes.setText(NumberUtil.getNumber(user.getBf(), 2));
        } else {
            holder.tvMusicPlayTimes.setVisibility(View.GONE);
            holder.imgMusicPlay.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so it captures this item, and a recycled holder
        // reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemCallback != null) {
                    itemCallback.clickItemListener(user);
                }
            }
        });

        if (user.isHasMv()) {
            holder.imgMvTag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so rows with and without an MV line up the same.
            holder.imgMvTag.setVisibility(View.INVISIBLE);
        }
    }

    public interface ItemCallback {
        void clickItemListener(Music user);
    }

    public static class MusicTwoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivMusicImage;
        private TextView tvMusicName;
        private TextView tvSingerName;
        private TextView tvMusicPlayTimes;
        private ImageView imgMvTag;
        private ImageView imgMusicPlay;

        public MusicTwoViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            ivMusicImage = itemView.findViewById(R.id.iv_music_image);
            tvMusicName = itemView.findViewById(R.id.tv_music_name);
            tvSingerName = itemView.findViewById(R.id.tv_singer_name);
            tvMusicPlayTimes = itemView.findViewById(R.id.tv_music_play_times);
            imgMvTag = itemView.findViewById(R.id.img_mv_tag);
            imgMusicPlay = itemView.findViewById(R.id.img_music_play);
        }
    }
}
