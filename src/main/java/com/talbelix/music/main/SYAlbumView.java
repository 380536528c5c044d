/*
 * Binds an SYAlbum into a list row from item_sy_album. The holder caches the cover and two text
 * views. Each bind loads the cover through YJUtils.getCompleteURL, sets the name and artist, and
 * attaches a tap that opens the album detail screen.
 */
package com.talbelix.music.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.SYAlbum;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.UIUtils;

import me.drakeet.multitype.ItemViewBinder;

public class SYAlbumView extends ItemViewBinder<SYAlbum, SYAlbumView.ViewHoler> {
    @Override
    protected ViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_sy_album, parent, false);
        return new ViewHoler(view);
    }

    @Override
    protected void onBindViewHolder(ViewHoler holder, SYAlbum user) {
        UIUtils.setViewHByW(holder.ivMvImage);
        ImageLoadHelp.loadImageRoundedCornes(YJUtils.getCompleteURL(user.getMimg()), holder.ivMvImage);
        holder.tvMvName.setText(user.getMname());
        holder.tvMvSinger.setText(user.getYname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String concatenation turns the numeric mid into text, e.g. 42 becomes "42". The
                // context comes from the row view, so the binder holds no activity reference.
                JumpActivityHelp.jumpToAlbumDetail(holder.itemView.getContext(), "" + user.getMid());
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

        private void initView(View itemView) {
            ivMvImage = itemView.findViewById(R.id.iv_mv_image);
            tvMvName = itemView.findViewById(R.id.tv_mv_name);
            tvMvSinger = itemView.findViewById(R.id.tv_mv_singer);
        }
    }
}
