/*
 * Binds each MV to one grid cell for a RecyclerView driven by a MultiTypeAdapter, showing a cover,
 * a name and a singer line. onCreateViewHolder inflates the cell, and its holder looks up the
 * views once. onBindViewHolder sizes the cover from the screen width, loads the image with Glide
 * and wires the click. Clicks go to the ItemClickListener set through setItemClickListener.
 */
package com.talbelix.music.mv;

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
import com.talbelix.music.data.bean.MV;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.UIUtils;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

public class AllMVView extends ItemViewBinder<MV, AllMVView.MVOneViewHoler> {

    @Override
    protected MVOneViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.item_mv_one, viewGroup, false);
        return new MVOneViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(MVOneViewHoler holer, MV mv) {
        int screenWidth = Module.getIns().getApp().getDisplayMetrics().widthPixels;
        //设置封面距离两边的边距为20dp
        int padding = UIUtils.dip2px(holer.itemView.getContext(),40);
        // Only the height is set. It is one third of the screen width less the padding; e.g. if
        // dip2px returns 120 on a 1080-pixel screen, the cover is (1080 - 120) / 3 = 320 pixels
        // high.
        int widthss = (screenWidth - padding)/3;
        ViewGroup.LayoutParams laparam = holer.rlImage.getLayoutParams();
        laparam.height = widthss;
        holer.rlImage.setLayoutParams(laparam);

        String imgUrl = YJUtils.getCompleteURL(mv.getMimg());
        // The completed URL is URL-decoded and its backslashes are turned into forward slashes
        // before Glide loads it; the launcher icon shows while loading and on failure.
        imgUrl = URLDecoder.decode(imgUrl).replace("\\","/");
        Glide.with(holer.itemView)
                .asBitmap()
                .load(imgUrl)
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .centerCrop()
                .into(holer.ivMvImage);

        holer.tvMvName.setText(mv.getZname());
        // The singer line prefers Yname and falls back to getSinger when Yname is null or empty.
        if (!TextUtils.isEmpty(mv.getYname())){
            holer.tvMvSinger.setText(mv.getYname());
        }else {
            holer.tvMvSinger.setText(mv.getSinger());
        }

        holer.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still
                // applies; with none set, the click does nothing.
                if (itemClickListener != null){
                    itemClickListener.clickItem(mv);
                }
            }
        });

    }

    public static class MVOneViewHoler extends RecyclerView.ViewHolder{

        private ImageView ivMvImage;
        private TextView tvMvName,tvMvSinger,tvMvTimes;
        //图片的父类，用来设置高度
        private RelativeLayout rlImage;
        public MVOneViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            ivMvImage = itemView.findViewById(R.id.iv_mv_image);
            tvMvName = itemView.findViewById(R.id.tv_mv_name);
            tvMvSinger = itemView.findViewById(R.id.tv_mv_singer);
            tvMvTimes = itemView.findViewById(R.id.tv_mv_times);
            rlImage = itemView.findViewById(R.id.rl_image);
        }
    }

    ItemClickListener itemClickListener;
    public interface ItemClickListener{
        void clickItem(MV mv);
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
