/*
 * Binds one Album to an item_my_album row: its name, its owner (or the yname field when the owner
 * is empty), its cover image, and the text of ztime before the first space. A tap on the row is
 * passed to the Callback set through setCallback. Nothing happens on a tap when no callback has
 * been set.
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
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.help.ImageLoadHelp;

import me.drakeet.multitype.ItemViewBinder;

public class MyAlbumView extends ItemViewBinder<Album, MyAlbumView.ViewHoler> {

    Callback callback;

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_my_album, parent, false);
        return new ViewHoler(view);
    }

    /**
     * Set before the binder is registered with an adapter; bound rows read the field each time
     * they are tapped.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder, @NonNull final Album album) {
        holder.tvName.setText(album.getZname());
        // Both branches set the text because holders are recycled and could otherwise keep a
        // previous album's owner.
        if (!TextUtils.isEmpty(album.getOwner())) {
            holder.tvSonger.setText(album.getOwner());
        } else {
            holder.tvSonger.setText(album.getYname());
        }
        ImageLoadHelp.loadImage(album.getZimg(), holder.ivMusicImage);
        // Keeps only the part before the first space, or the whole value when it has no space; for
        // "a b" it shows "a".
        holder.tvFxTime.setText(album.getZtime().split(" ")[0]);
        // A new listener is set on each bind so a recycled row reports the album it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.clickItem(album);
                }
            }
        });
    }

    /**
     * Caches the row's child views once per holder so binding does no findViewById lookups.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        private ImageView ivMusicImage;
        private TextView tvName;
        private TextView tvSonger;
        private TextView tvFxTime;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            ivMusicImage = view.findViewById(R.id.iv_music_image);
            tvName = view.findViewById(R.id.tv_name);
            tvSonger = view.findViewById(R.id.tv_songer);
            tvFxTime = view.findViewById(R.id.tv_fx_time);
        }
    }

    public interface Callback {
        void clickItem(Album album);
    }
}
