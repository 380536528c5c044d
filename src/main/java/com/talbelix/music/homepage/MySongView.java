/*
 * Binds one Music item to an item_my_song row: its name, its singer (or the yname field when the
 * singer is empty), its image, its bf value formatted by NumberUtil.getNumber with 2, and an MV
 * tag shown only for songs that have one. The tv_fx_time view is always hidden in this row. A tap
 * is passed to the SongViewCallback set through setCallback, and nothing happens when none is set.
 */
package com.talbelix.music.homepage;

import android.text.TextUtils;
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
import com.talbelix.music.util.NumberUtil;

import me.drakeet.multitype.ItemViewBinder;

public class MySongView extends ItemViewBinder<Music, MySongView.ViewHoler> {
    SongViewCallback songViewCallback;

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_my_song, parent, false);
        return new ViewHoler(view);
    }

    /**
     * Must be called before rows are tapped; each click reads the field at that moment.
     */
    public void setCallback(SongViewCallback songViewCallback) {
        this.songViewCallback = songViewCallback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder, @NonNull final Music user) {
        holder.tvName.setText(user.getMname());
        // Both branches set the text because holders are recycled and could otherwise show another
        // song's singer.
        if (TextUtils.isEmpty(user.getSinger())) {
            holder.tvSonger.setText(user.getYname());
        } else {
            holder.tvSonger.setText(user.getSinger());
        }
        ImageLoadHelp.loadImage(user.getMimg(), holder.ivMusicImage);
        // Hidden with GONE, so the date view takes no space in this row.
        holder.tvFxTime.setVisibility(View.GONE);
        holder.tvTimes.setText(NumberUtil.getNumber(user.getBf(), 2));
        // Set again on every bind so a recycled row passes its current Music to the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != songViewCallback) {
                    songViewCallback.clickItem(user);
                }
            }
        });
        // Both branches run so a recycled holder never keeps the previous song's tag; INVISIBLE,
        // unlike GONE, keeps the tag's space so the rows line up.
        if (user.isHasMv()) {
            holder.imMvTag.setVisibility(View.VISIBLE);
        } else {
            holder.imMvTag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up each child view once when the holder is created, so bindings reuse these
     * references.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        private ImageView ivMusicImage;
        private TextView tvName;
        private TextView tvSonger;
        private TextView tvTimes;
        private TextView tvFxTime;
        private ImageView imMvTag;
        private ImageView imgMusicPlay;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            ivMusicImage = view.findViewById(R.id.iv_music_image);
            tvName = view.findViewById(R.id.tv_name);
            tvSonger = view.findViewById(R.id.tv_songer);
            tvTimes = view.findViewById(R.id.tv_times);
            tvFxTime = view.findViewById(R.id.tv_fx_time);
            imMvTag = view.findViewById(R.id.img_mv_tag);
            imgMusicPlay = view.findViewById(R.id.img_music_play);
        }
    }

    public interface SongViewCallback {
        void clickItem(Music music);
    }
}
