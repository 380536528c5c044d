/*
 * Binds one song in MainOneView's horizontal strip as a cover image with its name. Taps on the
 * whole row go through an optional ItemCallback, which is read at click time, so setting it after
 * rows are bound still takes effect.
 */
package com.talbelix.music.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.help.ImageLoadHelp;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MusicOneView extends ItemViewBinder<Music, MusicOneView.MusicInfoOneViewHolder> {

    /**
     * Package-private hook; MainOneView sets it to start playback of the tapped song.
     */
    interface  ItemCallback{
        void clickItemListener(Music music);
    }

    public ItemCallback getItemCallback() {
        return itemCallback;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback =itemCallback;
    }

    /**
     * When null, taps on rows do nothing.
     */
    ItemCallback itemCallback;

    @Override
    protected MusicInfoOneViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item2_music_info_one, parent, false);
        return new MusicInfoOneViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(MusicInfoOneViewHolder holder, final Music user) {
        ImageLoadHelp.loadImage(user.getMimg(),holder.ivMusicImage);
        holder.tvMusicName.setText(user.getMname());
        // The listener is set on every bind, so a recycled row reports the song it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCallback!=null){
                    itemCallback.clickItemListener(user);
                }
            }
        });
    }

    public static class MusicInfoOneViewHolder extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView ivMusicImage;
        private TextView tvMusicName;

        public MusicInfoOneViewHolder(View itemView) {
            super(itemView);
            ivMusicImage = itemView.findViewById(R.id.iv_music_image);
            tvMusicName = itemView.findViewById(R.id.tv_music_name);
        }
    }
}
