/*
 * Binds one Music to a row of item_play_music, showing its cover, song and singer names, a play or
 * pause icon and an MV tag, and passes row taps to an ItemCallback set by the owning list.
 */
package com.talbelix.music.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.help.ImageLoadHelp;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class PlayListItemView  extends ItemViewBinder<Music, PlayListItemView.ViewHoler> {


    /**
     * The owning list implements this to react to a tapped song; taps are ignored while no
     * callback is set.
     */
    interface ItemCallback{
        void clickItemListener(Music music);
    }

    ItemCallback itemCallback;

    public ItemCallback getItemCallback() {
        return itemCallback;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_play_music, parent, false);
        return new ViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holer,  final Music music) {
        ImageLoadHelp.loadImage(music.getMimg(), holer.ivMusicImage);
        holer.tvMusicName.setText(music.getMname());
        holer.tvSingerName.setText(music.getYname());

        // The pause icon appears only when this row's URL equals the current song's URL and the
        // player is playing; the current song while paused gets the play icon. Both branches set
        // an icon because a recycled holder would otherwise keep the last one drawn.
        if (music.getMurl().equals(Module.getIns().getMusicPlay().getCurrentMusic().getMurl())&&Module.getIns().getMusicPlay().isPlaying()){
            holer.ivIsPlay.setImageResource(R.mipmap.pause);
        }else {
            holer.ivIsPlay.setImageResource(R.mipmap.music_play_play);
        }

        holer.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback!=null){
                    itemCallback.clickItemListener(music);
                }
            }
        });



        // INVISIBLE rather than GONE keeps the tag's space, so the row lays out the same with or
        // without an MV.
        if (music.isHasMv()){
            holer.imgMvTag.setVisibility(View.VISIBLE);
        }else {
            holer.imgMvTag.setVisibility(View.INVISIBLE);
        }

    }



    public static class ViewHoler extends RecyclerView.ViewHolder {
        private ImageView ivMusicImage;
        private TextView tvMusicName;
        private TextView tvSingerName;
        private ImageView ivIsPlay;
        private ImageView imgMvTag;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            // The cast requires iv_music_image in the layout to be a SelectableRoundedImageView,
            // or building a holder throws ClassCastException.
            ivMusicImage = (SelectableRoundedImageView) itemView.findViewById(R.id.iv_music_image);
            tvMusicName = itemView.findViewById(R.id.tv_music_name);
            tvSingerName = itemView.findViewById(R.id.tv_singer_name);
            ivIsPlay = itemView.findViewById(R.id.iv_is_play);
            imgMvTag=itemView.findViewById(R.id.img_mv_tag);
        }
    }
}
