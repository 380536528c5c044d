/*
 * Builds a new grid layout manager, item animator and MultiTypeAdapter for the row's inner
 * RecyclerView on every bind, with MVView2 registered for Music items. The grid is filled with
 * newly created Music objects; the Music passed to onBindViewHolder is not read.
 */
package com.talbelix.music.mv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.homepage.MVView2;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Binds one content row that holds a nested three-column grid of MVView2 items.
 */
public class MVContentView extends ItemViewBinder<Music, MVContentView.MVContentViewHoler> {


    @Override
    protected MVContentViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.item_mv_content, viewGroup, false);
        return new MVContentViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(MVContentViewHoler holer, Music music) {
        // Three spans per row, so the nine items below fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(holer.rvMv.getContext(), 3);
        holer.rvMv.setLayoutManager(gridLayoutManager);
        holer.rvMv.setItemAnimator(new DefaultItemAnimator());
        // A fresh adapter per bind means a recycled row keeps nothing from the row it showed
        // before.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        MVView2 tjmvView = new MVView2();
        multiTypeAdapter.register(Music.class,tjmvView);
        List<Music> musicList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            musicList.add(new Music());
        }
        multiTypeAdapter.setItems(musicList);
        holer.rvMv.setAdapter(multiTypeAdapter);
    }

    /**
     * The holder finds the icon, title and inner list views once at creation, so binds don't
     * search the layout again.
     */
    public static class MVContentViewHoler extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle;
        private RecyclerView rvMv;
        public MVContentViewHoler(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvMv = itemView.findViewById(R.id.rv_mv);
        }
    }
}
