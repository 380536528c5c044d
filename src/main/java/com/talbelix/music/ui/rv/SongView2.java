/*
 * Binds a Music item to an item_song row laid out like a ranked chart: a running number, the
 * title, a singer name that falls back to getYname, and an MV marker. The number's colour marks
 * the top three rows. Taps are forwarded to an optional SongViewCallback, which is checked for
 * null at click time, so setCallback may be called before or after rows are bound.
 */
package com.talbelix.music.ui.rv;

import android.app.Activity;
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

public class SongView2 extends ItemViewBinder<Music, SongView2.ViewHoler> {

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
        if (TextUtils.isEmpty(user.getSinger())) {
            viewHoler.tvSonger.setText(user.getYname());
        } else {
            viewHoler.tvSonger.setText(user.getSinger());
        }
        // Position plus one gives the rank shown; for example, layout position 0 displays 1.
        viewHoler.tvMusicOrder.setText("" + (viewHoler.getLayoutPosition() + 1));
        // Positions 0, 1 and 2 get red, orange and vip_color in turn. The cast requires the row's
        // context to be an Activity.
        if (viewHoler.getLayoutPosition()==0){
            viewHoler.tvMusicOrder.setTextColor(((Activity)viewHoler.itemView.getContext()).getResources().getColor(R.color.red));
        }
        if (viewHoler.getLayoutPosition()==1){
            viewHoler.tvMusicOrder.setTextColor(((Activity)viewHoler.itemView.getContext()).getResources().getColor(R.color.orange));
        }
        if (viewHoler.getLayoutPosition()==2){
            viewHoler.tvMusicOrder.setTextColor(((Activity)viewHoler.itemView.getContext()).getResources().getColor(R.color.vip_color));
        }
        // Every later position gets the grey colour, which also resets a recycled view that
        // earlier showed a top-three colour.
        if (viewHoler.getLayoutPosition()>2){
            viewHoler.tvMusicOrder.setTextColor(((Activity)viewHoler.itemView.getContext()).getResources().getColor(R.color.f999999));
        }

        // The listener is replaced on each bind so it captures the Music now shown in this row.
        viewHoler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songViewCallback != null) {
                    songViewCallback.clickItem(user);
                }

            }
        });
        // INVISIBLE keeps the marker's space, so titles line up whether or not a song has an MV.
        if (user.isHasMv()){
            viewHoler.imgMvTag.setVisibility(View.VISIBLE);
        }else {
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

    public interface SongViewCallback {
        void clickItem(Music music);
    }
}
