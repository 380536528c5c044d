/*
 * Binds the recommended-music section of the home list: a vertical list of songs from one
 * TuijianMusic item, plus a more link that opens the full recommendation list. Each bind builds a
 * new adapter with a MusicTwoView2 row binder whose taps come back here. A tap hands the item's
 * songs to the shared player once the player reports initialisation. The view holder sets up the
 * list's layout manager, animator and divider once, when it is created.
 */
package com.talbelix.music.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.model.TuijianMusic;
import com.talbelix.music.list.TuiJianMusicListActivity;
import com.talbelix.music.play.SimpleMusicPlayCallback;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class MainTwoView extends ItemViewBinder<TuijianMusic, MainTwoView.MainHeadViewHolder> {

    @Override
    protected MainHeadViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_content_two, parent, false);
        return new MainHeadViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final MainHeadViewHolder holder, final TuijianMusic user) {
        // A fresh adapter is made on each bind and replaces the one the holder's list had before.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        MusicTwoView2 musicView=new MusicTwoView2();
        musicView.setItemCallback(new MusicTwoView2.ItemCallback() {
            @Override
            public void clickItemListener(final Music music) {
                // Playback starts only after the player finishes initialising. Every tap registers
                // a callback that removes itself once it has run.
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback(){
                    @Override
                    public void onInitComplete() {
                        Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                        // The list is read from the item when the player is ready, and the tapped
                        // song is passed as the current one.
                        Module.getIns().getMusicPlay().setCurrentMusics(user.getMusicList(),music);
                    }
                });
            }
        });
        adapter.register(Music.class,musicView);
        adapter.setItems(user.getMusicList());
        holder.rvRecommendMusicList.setAdapter(adapter);
        holder.tvTwoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras; it only names the activity, started from the item
                // view's context.
                Intent intent=new Intent(holder.itemView.getContext(), TuiJianMusicListActivity.class);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    public static class MainHeadViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvTwoMore;
        private RecyclerView rvRecommendMusicList;

        /**
         * Setup here runs once per holder, while binds only replace the adapter and the more-link
         * listener.
         */
        public MainHeadViewHolder(View v) {
            super(v);
            ivIcon = v.findViewById(R.id.iv_icon);
            tvTitle = v.findViewById(R.id.tv_title);
            tvTwoMore = v.findViewById(R.id.tv_two_more);
            rvRecommendMusicList = v.findViewById(R.id.rv_recommend_music_list);
            // A LinearLayoutManager built this way lays items out vertically; it must be in place
            // for the list to show any rows.
            rvRecommendMusicList.setLayoutManager(new LinearLayoutManager(v.getContext()));
            rvRecommendMusicList.setItemAnimator(new DefaultItemAnimator());
            // 添加分割线
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(v.getContext(), DividerItemDecoration.HORIZONTAL);
            Drawable divider = v.getContext().getResources().getDrawable(R.drawable.shape_shu_line);
            dividerItemDecoration.setDrawable(divider);
            rvRecommendMusicList.addItemDecoration(dividerItemDecoration);
        }
    }
}
