/*
 * Binds a Music row as a nested grid: each bind builds a 3-column GridLayoutManager and a
 * MultiTypeAdapter with MusicAlbumView registered for Music, then fills it with nine new Music
 * objects, so the grid shows three rows of three cells. The bound item is not read, so every row
 * looks the same.
 */
package com.talbelix.music.ui.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class MusicAlbumContentView extends ItemViewBinder<Music, MusicAlbumContentView.MusicAlbumViewHoler> {
    @Override
    protected MusicAlbumContentView.MusicAlbumViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_music_album, parent, false);
        MusicAlbumViewHoler holder = new MusicAlbumViewHoler(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(MusicAlbumViewHoler holder, Music item) {
        // A new manager and adapter are made on every bind and replace those left on a recycled
        // holder, so no state carries over between rows.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(holder.rvAlbum.getContext(),3);
        holder.rvAlbum.setLayoutManager(gridLayoutManager);
        holder.rvAlbum.setItemAnimator(new DefaultItemAnimator());
        MultiTypeAdapter gridAdapter = new MultiTypeAdapter();
        gridAdapter.register(Music.class,new MusicAlbumView());
        List<Music> mItems=new ArrayList<>();
        for (int i=0;i<9;i++){
            mItems.add(new Music());
        }
        gridAdapter.setItems(mItems);
        holder.rvAlbum.setAdapter(gridAdapter);
    }

    public static class MusicAlbumViewHoler extends RecyclerView.ViewHolder {

        private RecyclerView rvAlbum;

        public MusicAlbumViewHoler(View itemView) {
            super(itemView);
            rvAlbum = itemView.findViewById(R.id.rv_album);
        }
    }
}
