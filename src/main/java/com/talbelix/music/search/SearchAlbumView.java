/*
 * Binds one Album to a grid cell of the album search list: a square cover, the album name and a
 * subtitle line. The cover height is set from the screen width so three cells fit in a row with
 * their spacing. Tapping a cell opens the album detail screen for that album's id.
 */
package com.talbelix.music.search;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.utils.UIUtils;

import me.drakeet.multitype.ItemViewBinder;

public class SearchAlbumView extends ItemViewBinder<Album, SearchAlbumView.ViewHoler> {

    @NonNull
    @Override
    protected SearchAlbumView.ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_album_search, parent, false);
        return new SearchAlbumView.ViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchAlbumView.ViewHoler holder, @NonNull final Album album) {
        DisplayMetrics dm = Module.getIns().getApp().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Width of one of three columns after subtracting the value UIUtils.dip2px returns for 40;
        // for a 1080-pixel screen where that is 120 pixels, each cell is (1080 - 120) / 3 = 320
        // pixels.
        int width = (screenWidth - UIUtils.dip2px(holder.itemView.getContext(), 40))/3;

        ViewGroup.LayoutParams lp = holder.ivMvImage.getLayoutParams();
        // Only the height is changed, to the column width, which gives a square cover.
        lp.height=width;
        holder.ivMvImage.setLayoutParams(lp);

        ImageLoadHelp.loadImageRoundedCornes(album.getZimg(), holder.ivMvImage);
        holder.tvMvName.setText(album.getZname());
        // Subtitle falls back in order: owner if set, else singer if set, else yname, which is
        // shown even when empty.
        if (TextUtils.isEmpty(album.getOwner())) {
            if (TextUtils.isEmpty(album.getSinger())) {
                holder.tvMvSinger.setText(album.getYname());
            } else {
                holder.tvMvSinger.setText(album.getSinger());
            }
        } else {
            holder.tvMvSinger.setText(album.getOwner());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is turned into a string by concatenation before being passed to
                // the detail screen.
                JumpActivityHelp.jumpToAlbumDetail(holder.itemView.getContext(), album.getId()+"");
            }
        });
    }

    public static class ViewHoler extends RecyclerView.ViewHolder {
        private ImageView ivMvImage;
        private TextView tvMvName;
        private TextView tvMvSinger;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            initView(itemView);

        }

        private void initView(View rootView) {
            ivMvImage = rootView.findViewById(R.id.iv_mv_image);
            tvMvName = rootView.findViewById(R.id.tv_mv_name);
            tvMvSinger = rootView.findViewById(R.id.tv_mv_singer);
        }

    }
}
