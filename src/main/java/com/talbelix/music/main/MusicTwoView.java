/*
 * Binds one song row with a square cover, a title and a singer name. Taps on the whole row are
 * reported through an optional public ItemCallback. For both the cover and the title, the getZimg
 * and getZname values win when they are non-empty, and getMimg and getMname are the fallbacks.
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
import com.talbelix.music.utils.UIUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MusicTwoView extends ItemViewBinder<Music, MusicTwoView.MusicTwoViewHolder> {



    public  interface  ItemCallback{
        void clickItemListener(Music music);
    }

    public ItemCallback getItemCallback() {
        return itemCallback;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback =itemCallback;
    }

    /**
     * When null, taps are ignored. It is read at click time, so it may be set after binding.
     */
    ItemCallback itemCallback;

    @Override
    protected MusicTwoViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item2_yjtj_music, parent, false);
        return new MusicTwoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(MusicTwoViewHolder holder, final Music user) {
        //设置宽高1:1
        UIUtils.setViewHByW(holder.ivMusicImage);
        // When both strings are null or empty, no load is started and the view keeps whatever
        // drawable it already had.
        if(!TextUtils.isEmpty(user.getZimg())){
            ImageLoadHelp.loadImageRoundedCornes(user.getZimg(),holder.ivMusicImage);
        }else if(!TextUtils.isEmpty(user.getMimg())){
            ImageLoadHelp.loadImageRoundedCornes(user.getMimg(),holder.ivMusicImage);
        }
        // For example, an empty zname with an mname of "A" shows "A", while a zname of "B" shows
        // "B" whatever mname holds.
        if(TextUtils.isEmpty(user.getZname())){
            holder.tvMusicName.setText(user.getMname());
        }else{
            holder.tvMusicName.setText(user.getZname());
        }
        holder.tvSingerName.setText(user.getYname());
        // The listener is set again on each bind, so a recycled row reports its current song.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCallback!=null){
                    itemCallback.clickItemListener(user);
                }
            }
        });
    }

    /**
     * Looks up the row's views once, when the holder is created; binds fill the cover, title and
     * singer name.
     */
    public static class MusicTwoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivMusicImage;
        private TextView tvMusicName;
        private TextView tvSingerName;
        private ImageView ivPlayTimesIcon;
        private TextView tvMusicPlayTimes;

        public MusicTwoViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            ivMusicImage = v.findViewById(R.id.iv_music_image);
            tvMusicName = v.findViewById(R.id.tv_music_name);
            tvSingerName = v.findViewById(R.id.tv_singer_name);
            ivPlayTimesIcon = v.findViewById(R.id.iv_play_times_icon);
            tvMusicPlayTimes = v.findViewById(R.id.tv_music_play_times);
        }
    }
}
