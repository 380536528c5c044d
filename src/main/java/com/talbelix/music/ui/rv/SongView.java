/*
 * Binds a Music item to an item_song row showing a running number, the title, a singer name and an
 * MV marker. Clicks are passed to an optional SongViewCallback set through setCallback. The null
 * check happens at tap time, so the callback may be set before or after rows are bound.
 */
package com.talbelix.music.ui.rv;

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

import me.drakeet.multitype.ItemViewBinder;

public class SongView extends ItemViewBinder<Music, SongView.ViewHoler> {

    SongViewCallback songViewCallback;

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_song, root, false);
        return new ViewHoler(view);
    }

    public void setCallback(SongViewCallback callback) {
        this.songViewCallback = callback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler viewHoler, @NonNull final Music user) {
        viewHoler.tvName.setText(user.getMname());
        // TextUtils.isEmpty covers both null and an empty string, so either case falls back to
        // getYname.
        if (TextUtils.isEmpty(user.getSinger())) {
            viewHoler.tvSonger.setText(user.getYname());
        } else {
            viewHoler.tvSonger.setText(user.getSinger());
        }
        // The number is the row's layout position plus one, so the first row shows 1.
        viewHoler.tvMusicOrder.setText("" + (viewHoler.getLayoutPosition() + 1));

        viewHoler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songViewCallback != null) {
                    songViewCallback.clickItem(user);
                }

            }
        });
        if (user.isHasMv()){
            viewHoler.imgMvTag.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned whether or
            // not a song has an MV.
            viewHoler.imgMvTag.setVisibility(View.INVISIBLE);
        }
    }

    public static class ViewHoler extends RecyclerView.ViewHolder {
        private TextView tvMusicOrder;
        private TextView tvName;
        private TextView tvSonger;
        private ImageView imgMvTag;

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvMusicOrder = itemView.findViewById(R.id.tv_music_order);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSonger = itemView.findViewById(R.id.tv_songer);
            imgMvTag=itemView.findViewById(R.id.img_mv_tag);
        }
    }

    /**
     * Implemented by the screen that owns the list, to react to a tapped song.
     */
    public interface SongViewCallback {
        void clickItem(Music music);
    }
}
