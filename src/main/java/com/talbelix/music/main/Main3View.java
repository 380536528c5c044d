/*
 * Renders one TJAlbum row of a MultiType list as a titled block holding a nested three-column grid
 * of SYAlbum entries, each drawn by SYAlbumView. The holder builds the grid's layout manager,
 * animator and column divider once when created. Each bind then puts a fresh adapter over the
 * album's list and wires the "more" text to JumpActivityHelp's album-list jump.
 */
package com.talbelix.music.main;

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
import com.talbelix.music.data.bean.SYAlbum;
import com.talbelix.music.data.bean.model.TJAlbum;
import com.talbelix.music.help.JumpActivityHelp;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class Main3View extends ItemViewBinder<TJAlbum, Main3View.MainHeadViewHolder> {

    @Override
    protected MainHeadViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.item_main_content_3, parent, false);
        return new MainHeadViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(MainHeadViewHolder holder, TJAlbum tjMV) {
        // A new adapter is built on every bind, so a recycled holder always shows the albums of
        // the TJAlbum now bound; SYAlbum is the only registered type.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(SYAlbum.class, new SYAlbumView());
        adapter.setItems(tjMV.getAlbumList());
        holder.rvRecommendMusicList.setAdapter(adapter);
        holder.tvTwoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's own context is used, so the jump starts from whatever screen hosts
                // this list.
                JumpActivityHelp.jumpToTJAlbumList(holder.itemView.getContext());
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
            // Grid setup lives in the constructor, not in onBindViewHolder, so rebinding a
            // recycled holder never adds a second divider; with 3 spans, 7 albums lay out as rows
            // of 3, 3 and 1.
            rvRecommendMusicList.setLayoutManager(new GridLayoutManager(rvRecommendMusicList.getContext(), 3));
            rvRecommendMusicList.setItemAnimator(new DefaultItemAnimator());
            // HORIZONTAL orientation draws the shape_shu_line drawable between neighbouring
            // columns, not between rows.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.HORIZONTAL);
            itemDecoration.setDrawable(itemView.getContext().getResources().getDrawable(R.drawable.shape_shu_line));
            rvRecommendMusicList.addItemDecoration(itemDecoration);

        }
    }
}
