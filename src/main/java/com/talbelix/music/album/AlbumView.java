/*
 * Binds an Album to a grid cell. The cover height is set to a third of the screen width minus
 * 40dp, the name and owner are shown (with getYname as the fallback), and a tap opens the album
 * detail screen with the album's id. ViewHoler looks up the three views once per inflated row.
 */
package com.talbelix.music.album;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.utils.UIUtils;

import me.drakeet.multitype.ItemViewBinder;

public class AlbumView extends ItemViewBinder<Album, AlbumView.ViewHoler> {

    @Override
    protected ViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_all_album, parent, false);
        return new ViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(ViewHoler holder, Album item) {

        // Integer division, e.g. if 40dp converts to 120px on a 1080px-wide screen, the height is
        // (1080 − 120) / 3 = 320px; only the height is changed and the width comes from the
        // layout.
        int w =
                (Module.getIns().getApp().getDisplayMetrics().widthPixels - UIUtils.dip2px(holder.itemView.getContext(), 40)) / 3;


        ViewGroup.LayoutParams params = holder.ivMvImage.getLayoutParams();
        params.height = w;
        holder.ivMvImage.setLayoutParams(params);


        ImageLoadHelp.loadImageRoundedCornes(item.getZimg(), holder.ivMvImage);
        holder.tvMvName.setText(item.getZname());
        if (!TextUtils.isEmpty(item.getOwner())) {
            holder.tvMvSinger.setText(item.getOwner());
        } else {
            holder.tvMvSinger.setText(item.getYname());
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转专辑详情
                JumpActivityHelp.jumpToAlbumDetail((holder).itemView.getContext(), "" + item.getId());

            }
        });

    }

    public static class ViewHoler extends RecyclerView.ViewHolder {

        private ImageView ivMvImage;
        private TextView tvMvName;
        private TextView tvMvSinger;

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            ivMvImage = view.findViewById(R.id.iv_mv_image);
            tvMvName = view.findViewById(R.id.tv_mv_name);
            tvMvSinger = view.findViewById(R.id.tv_mv_singer);

        }
    }
}
