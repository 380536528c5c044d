/*
 * Binds one Music to an item_my_songs row, showing the cover image, name, singer line and an MV
 * tag. Clicks are forwarded to an optional ItemCallback with the holder's position and type 0.
 */
package com.talbelix.music.mymusic;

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
import com.talbelix.music.ui.base.ItemCallback;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MyMusicView extends ItemViewBinder<Music, MyMusicView.ViewHoler> {

    /**
     * May stay null; it is read at click time, so setting it after rows are bound still takes
     * effect.
     */
    ItemCallback<Music> itemCallback;

    public void setItemCallback(ItemCallback<Music> itemCallback) {
        this.itemCallback = itemCallback;
    }

    @NonNull
    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_my_songs, parent, false);
        return new ViewHoler(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHoler holder, @NonNull final Music msg) {
        ImageLoadHelp.loadImage(msg.getMimg(), holder.ivMusicImage);
        holder.tvMusicName.setText(msg.getMname());

        // When the singer is null or empty, TextUtils.isEmpty sends the row to getYname instead.
        if(TextUtils.isEmpty(msg.getSinger())){
            holder.tvSingerInfo.setText(msg.getYname());
        }else{
            holder.tvSingerInfo.setText(msg.getSinger());
        }

        // The listener is replaced on every bind, so a recycled row reports its current Music. The
        // position is read when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCallback!=null){
                    itemCallback.clickItemListener(msg,holder.getPosition(),0);
                }
            }
        });

        // INVISIBLE keeps the tag's space, so rows with and without an MV line up alike.
        if(msg.isHasMv()){
            holder.imMvTag.setVisibility(View.VISIBLE);
        }else{
            holder.imMvTag.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Caches the row's child views so binds skip findViewById.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView ivMusicImage;
        private TextView tvMusicName;
        private TextView tvSingerInfo;
        private ImageView imMvTag;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view){
            ivMusicImage = view.findViewById(R.id.iv_music_image);
            tvMusicName = view.findViewById(R.id.tv_music_name);
            tvSingerInfo = view.findViewById(R.id.tv_singer_info);
            // itemView is the same view passed to initView, so both lookups search one layout.
            imMvTag = itemView.findViewById(R.id.img_mv_tag);
        }
    }
}
