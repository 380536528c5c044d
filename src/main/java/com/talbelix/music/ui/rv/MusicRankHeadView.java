/*
 * Binds a Banner item by inflating item_banner; onBindViewHolder reads nothing from the Banner, so
 * the header shows the layout exactly as inflated.
 */
package com.talbelix.music.ui.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.model.Banner;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MusicRankHeadView extends ItemViewBinder<Banner, MusicRankHeadView.MusicRankHeadViewHoler> {
    @Override
    protected MusicRankHeadViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still applies the layout's own params.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        MusicRankHeadViewHoler holder = new MusicRankHeadViewHoler(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(MusicRankHeadViewHoler holder, Banner item) {

    }

    public static class MusicRankHeadViewHoler extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView ivMusicImage;

        public MusicRankHeadViewHoler(View itemView) {
            super(itemView);
        }
    }
}
