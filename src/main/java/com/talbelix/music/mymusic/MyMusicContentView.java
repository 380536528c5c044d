/*
 * Binds a MusicList row to a nested RecyclerView that lists that row's songs. Each bind builds a
 * fresh adapter holding the songs followed by a default footer, or only a footer with an
 * empty-state text when there are no songs. Tapping a song waits for the player's init callback,
 * then passes this row's whole musicList.musicList with the tapped song.
 */
package com.talbelix.music.mymusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.model.MusicList;
import com.talbelix.music.play.SimpleMusicPlayCallback;
import com.talbelix.music.ui.base.ItemCallback;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MyMusicContentView extends ItemViewBinder<MusicList, MyMusicContentView.ViewHoler> {


    @NonNull
    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_recyclerview, parent, false);
        return new ViewHoler(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder, @NonNull final MusicList musicList) {
        // A new adapter per bind keeps a recycled holder from showing the previous row's items.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        MyMusicView view = new MyMusicView();
        view.setItemCallback(new ItemCallback<Music>() {
            @Override
            public void clickItemListener(final Music item, int position, int type) {
                // One-shot callback: it unregisters itself on onInitComplete so later player inits
                // don't replay this tap.
                Module.getIns().getMusicPlay()
                        .addMusicPlayCallback(new SimpleMusicPlayCallback() {
                            @Override
                            public void onInitComplete() {
                                Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                                // Uses the bound row's list directly, so the queue contains only
                                // this row's songs.
                                Module.getIns().getMusicPlay().setCurrentMusics(musicList.musicList, item);
                            }
                        });
            }
        });
        multiTypeAdapter.register(Music.class, view);
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, new FootViewBinder());
        Items items = new Items();
        // Null and empty lists both fall to the footer-only branch.
        if (musicList.musicList != null && musicList.musicList.size() > 0) {
            items.addAll(musicList.musicList);
            items.add(new FootViewBinder.FootViewItem());
        } else {
            FootViewBinder.FootViewItem item3 = new FootViewBinder.FootViewItem();
            item3.text = "没有发表音乐";
            items.add(item3);
        }


        multiTypeAdapter.setItems(items);
        holder.rvContent.setAdapter(multiTypeAdapter);
    }

    /**
     * Layout manager and divider are set up once per holder, because each bind only swaps the
     * adapter.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        private RecyclerView rvContent;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            rvContent = itemView.findViewById(R.id.rv_content);
            // 设置布局管理器
            rvContent.setLayoutManager(new LinearLayoutManager(rvContent.getContext()));
            // 设置Item增加、移除动画
            rvContent.setItemAnimator(new DefaultItemAnimator());
            // 添加分割线
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvContent.getContext(),
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(itemView.getContext().getResources().getDrawable(R.drawable.shape_heng_line_two));
            // Added only here, in the constructor, so rebinding never stacks extra dividers.
            rvContent.addItemDecoration(dividerItemDecoration);
        }
    }
}
