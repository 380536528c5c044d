/*
 * Binds a Music item to an item_song2 row with a running number, title, singer name and MV marker,
 * forwarding taps to an optional SongViewCallback. The singer falls back to getYname when
 * getSinger is null or empty. The number shown is the layout position plus one.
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

public class SongView3 extends ItemViewBinder<Music, SongView3.ViewHoler> {

    /**
     * Stays null until setCallback is called, and clicks are ignored while it is null.
     */
    SongViewCallback songViewCallback;

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_song2, root, false);
        return new ViewHoler(view);
    }

    public void setCallback(SongViewCallback callback) {
        this.songViewCallback = callback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler viewHoler, @NonNull final Music user) {
        viewHoler.tvName.setText(user.getMname());
        if (TextUtils.isEmpty(user.getSinger())) {
            viewHoler.tvSonger.setText(user.getYname());
        } else {
            viewHoler.tvSonger.setText(user.getSinger());
        }
        viewHoler.tvMusicOrder.setText("" + (viewHoler.getLayoutPosition() + 1));

        // The listener is replaced on every bind so it captures the Music now shown in this
        // recycled row.
        viewHoler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songViewCallback != null) {
                    songViewCallback.clickItem(user);
                }

            }
        });
        if (user.isHasMv()) {
            viewHoler.imgMvTag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space so rows stay aligned.
            viewHoler.imgMvTag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Finds the four row views once by id, so binding does not repeat the lookups.
     */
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
            imgMvTag = itemView.findViewById(R.id.img_mv_tag);
        }
    }

    /**
     * Receives the Music of the tapped row.
     */
    public interface SongViewCallback {
        void clickItem(Music music);
    }
}
