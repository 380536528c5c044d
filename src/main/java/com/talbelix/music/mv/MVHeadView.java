/*
 * Binds Banner items to rows inflated from the item_banner layout for a MultiTypeAdapter. The
 * holder keeps only the root view, and onBindViewHolder leaves the row as inflated without reading
 * the Banner passed in.
 */
package com.talbelix.music.mv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.model.Banner;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MVHeadView extends ItemViewBinder<Banner, MVHeadView.MVHeadViewHoler> {

    @Override
    protected MVHeadViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // Passing false leaves attaching the row to the RecyclerView.
        View root = inflater.inflate(R.layout.item_banner, viewGroup, false);
        return new MVHeadViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(MVHeadViewHoler holer, Banner b) {

    }

    public static class MVHeadViewHoler extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView ivMusicImage;
        public MVHeadViewHoler(View itemView) {
            super(itemView);
        }
    }
}
