/*
 * Binds the home list's header item: a banner sized from the screen width and five tappable tiles
 * that each lead to a different screen. onCreateViewHolder inflates the header layout, and the
 * view holder looks up every view once. onBindViewHolder then sizes the banner, wires the tiles
 * and builds a BannerHelper from the bound Banner. The latest helper is kept so that setBanner can
 * later pass a pause flag on to it.
 */
package com.talbelix.music.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.album.AlbumActivity;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.list.SingerListActivity;
import com.talbelix.music.mv.MvActivity;
import com.talbelix.music.rank.RankListActivity;
import com.talbelix.music.utils.UIUtils;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import me.drakeet.multitype.ItemViewBinder;

public class MainHeadView extends ItemViewBinder<Banner, MainHeadView.MainHeadViewHolder> {

    /**
     * Set by each bind and replaced by the next one. It stays null until the first bind, which is
     * why setBanner checks it.
     */
    private BannerHelper mBanner;

    @Override
    protected MainHeadViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_head, parent, false);
        return new MainHeadViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final MainHeadViewHolder holder, Banner user) {
        // Banner width is the screen width less 20dp of margin. For example, a 1080 px screen
        // where 20dp comes to 60 px gives 1020 px, which setViewHW receives together with the
        // ratio 0.42.
        int androidWidth = Module.getIns().getApp().getDisplayMetrics().widthPixels - UIUtils.dip2px(holder.itemView.getContext(),20);
        UIUtils.setViewHW(holder.cbBanner, androidWidth,0.42);

        // Listeners are set again on every bind, replacing any that a recycled holder carried.
        // Tiles one, two, four and five start an activity with the context of the holder's views,
        // while tile three hands its context to JumpActivityHelp.
        holder.rlHeadOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.rlHeadTwo.getContext(), SingerListActivity.class);
                holder.rlHeadOne.getContext().startActivity(intent);
            }
        });
        holder.rlHeadTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.rlHeadTwo.getContext(), RankListActivity.class);
                holder.rlHeadOne.getContext().startActivity(intent);

            }
        });
        holder.rlHeadThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityHelp.clickArtictButton(holder.rlHeadThree.getContext());
            }
        });
        holder.rlHeadFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.rlHeadTwo.getContext(), AlbumActivity.class);
                holder.rlHeadOne.getContext().startActivity(intent);
            }
        });
        holder.rlHeadFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.rlHeadTwo.getContext(), MvActivity.class);
                holder.rlHeadOne.getContext().startActivity(intent);
            }
        });

        // A new helper is built from this bind's Banner and the banner view on every bind. Only
        // this newest one is reachable through setBanner afterwards.
        mBanner = new BannerHelper(holder.cbBanner, user);
    }

    /**
     * Passes the pause flag to the helper from the most recent bind. A call made before any bind
     * is silently ignored.
     */
    public void setBanner(boolean pause) {
        if (mBanner != null) {
            mBanner.setBanner(pause);
        }
    }

    /**
     * Looks up the banner and the five tile layouts with their icons once, when the holder is
     * created, so that binds never repeat findViewById.
     */
    public static class MainHeadViewHolder extends RecyclerView.ViewHolder {

        public ConvenientBanner cbBanner;
        public RelativeLayout rlHeadOne;
        public ImageView ivOne;
        public RelativeLayout rlHeadTwo;
        public ImageView ivTwo;
        public RelativeLayout rlHeadThree;
        public ImageView ivThree;
        public RelativeLayout rlHeadFour;
        public ImageView ivFour;
        public RelativeLayout rlHeadFive;
        public ImageView ivFive;

        public MainHeadViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            cbBanner = v.findViewById(R.id.cb_banner);
            rlHeadOne = v.findViewById(R.id.rl_head_one);
            ivOne = v.findViewById(R.id.iv_one);
            rlHeadTwo = v.findViewById(R.id.rl_head_two);
            ivTwo = v.findViewById(R.id.iv_two);
            rlHeadThree = v.findViewById(R.id.rl_head_three);
            ivThree = v.findViewById(R.id.iv_three);
            rlHeadFour = v.findViewById(R.id.rl_head_four);
            ivFour = v.findViewById(R.id.iv_four);
            rlHeadFive = v.findViewById(R.id.rl_head_five);
            ivFive = v.findViewById(R.id.iv_five);
        }

    }
}
