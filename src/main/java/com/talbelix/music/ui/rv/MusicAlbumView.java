/*
 * Supplies the grid cells that MusicAlbumContentView registers for Music: it inflates
 * item_album_one, and its bind does nothing, so each cell shows the layout as inflated.
 */
package com.talbelix.music.ui.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MusicAlbumView extends ItemViewBinder<Music, MusicAlbumView.MusicAlbumViewHoler> {
    @Override
    protected MusicAlbumViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still applies the layout's own params.
        View root = inflater.inflate(R.layout.item_album_one, parent, false);
        MusicAlbumViewHoler holder = new MusicAlbumViewHoler(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(MusicAlbumViewHoler holder, Music item) {
    }

    public static class MusicAlbumViewHoler extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView ivMusicImage;

        public MusicAlbumViewHoler(View itemView) {
            super(itemView);
        }
    }
}
