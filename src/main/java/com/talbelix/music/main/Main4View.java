/*
 * Renders one MVList row of a MultiType list as a block with a nested three-column grid of Music
 * items, each drawn by SYMVView. The Activity given through setActivity is passed to the SYMVView
 * made at each bind, so it must be set before rows are bound. The holder configures the grid's
 * layout manager, animator and column divider once. The "more" text opens TJMvActivity.
 */
package com.talbelix.music.main;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.model.MVList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class Main4View extends ItemViewBinder<MVList, Main4View.MainHeadViewHolder> {

    /**
     * Read at bind time, not at construction, so each bind hands SYMVView whatever value was set
     * most recently.
     */
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    @Override
    protected MainHeadViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_content_three, parent, false);
        return new MainHeadViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MainHeadViewHolder holder, MVList mvList) {
        // A fresh adapter and SYMVView are made per bind, so a recycled holder shows only the
        // current MVList's music and carries the current activity.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        SYMVView view = new SYMVView();
        view.setActivity(activity);
        adapter.register(Music.class, view);
        adapter.setItems(mvList.getMusicList());
        holder.rvRecommendMusicList.setAdapter(adapter);

        holder.tvTwoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The explicit intent carries no extras, so TJMvActivity receives nothing about
                // the MVList in this row.
                Intent intent = new Intent(holder.itemView.getContext(), TJMvActivity.class);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    public static class MainHeadViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvTwoMore;
        private RecyclerView rvRecommendMusicList;

        public MainHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTwoMore = itemView.findViewById(R.id.tv_two_more);
            rvRecommendMusicList = itemView.findViewById(R.id.rv_recommend_music_list);
            // Configured once per holder, so rebinding never stacks extra dividers; 3 spans put 5
            // items into rows of 3 and 2.
            rvRecommendMusicList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            rvRecommendMusicList.setItemAnimator(new DefaultItemAnimator());
            // HORIZONTAL orientation draws the shape_shu_line drawable between neighbouring
            // columns.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.HORIZONTAL);
            itemDecoration.setDrawable(itemView.getContext().getResources().getDrawable(R.drawable.shape_shu_line));
            rvRecommendMusicList.addItemDecoration(itemDecoration);

        }
    }
}
