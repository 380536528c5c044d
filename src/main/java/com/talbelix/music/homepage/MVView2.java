/*
 * Binds Music items into grid cards for a MultiType adapter. Each bind sizes the image box from
 * the screen width, loads the cover with Glide and fills the name and singer. It also hides the
 * play icon and forwards card clicks to the optional ItemClickListener set through
 * setItemClickListener.
 */
package com.talbelix.music.homepage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.UIUtils;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

public class MVView2 extends ItemViewBinder<Music, MVView2.MVOneViewHoler> {

    @Override
    protected MVOneViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_mv_one, parent, false);
        return new MVOneViewHoler(view);
    }

    @Override
    protected void onBindViewHolder(final MVOneViewHoler holder, final Music user) {
        // One third of the screen width after 40dp is taken off: on a 1080px screen where 40dp is
        // 120px, (1080 - 120) / 3 = 320, and the image box height is set to that value.
        int width = (Module.getIns().getApp().getDisplayMetrics().widthPixels - UIUtils.dip2px(holder.itemView.getContext(), 40)) / 3;
        ViewGroup.LayoutParams relParams = holder.rlImage.getLayoutParams();
        relParams.height = width;
        holder.rlImage.setLayoutParams(relParams);

        // The stored image path is completed by YJUtils.getCompleteURL, URL-decoded, and has its
        // backslashes turned into forward slashes before loading.
        String mimg = URLDecoder.decode(YJUtils.getCompleteURL(user.getMimg())).replace("\\", "/");
        // The launcher icon is shown while loading and again if the load fails.
        Glide.with(holder.itemView)
                .load(mimg)
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.ivMvImage);

        holder.tvMvName.setText(user.getMname());
        // Shows the singer, falling back to yname when singer is null or empty.
        if (!TextUtils.isEmpty(user.getSinger())) {
            holder.tvMvSinger.setText(user.getSinger());
        } else {
            holder.tvMvSinger.setText(user.getYname());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies; with
                // none set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.clickItem(user);
                }
            }
        });
        // Hidden on every bind, so a reused holder never shows the play icon.
        holder.imgPlay.setVisibility(View.GONE);
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void clickItem(Music singer);
    }

    public static class MVOneViewHoler extends RecyclerView.ViewHolder {
        private ImageView ivMvImage;
        private TextView tvMvName;
        private TextView tvMvSinger;
        private TextView tvMvTimes;
        private RelativeLayout rlImage;
        private ImageView imgPlay;

        public MVOneViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            ivMvImage = v.findViewById(R.id.iv_mv_image);
            tvMvName = v.findViewById(R.id.tv_mv_name);
            tvMvSinger = v.findViewById(R.id.tv_mv_singer);
            tvMvTimes = v.findViewById(R.id.tv_mv_times);
            rlImage = v.findViewById(R.id.rl_image);
            imgPlay = v.findViewById(R.id.img_play);
        }
    }
}
