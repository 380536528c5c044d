/*
 * Binds the new-music section of the home list: a grid of up to five singer images above a
 * horizontal strip of songs, both drawn from one NewMusic item. onBindViewHolder first lays out
 * and loads the grid through set5T. It then builds a fresh adapter whose MusicOneView rows report
 * taps back here, and wires the more link. Grid sizes come from get2W, which reads the
 * DisplayMetrics given through setScreenInfo, so that call must come before binding any item with
 * singer images. A tapped song is handed, with the item's song list, to the shared player once it
 * reports initialisation.
 */
package com.talbelix.music.main;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.model.NewMusic;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.play.SimpleMusicPlayCallback;
import com.talbelix.music.utils.UIUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class MainOneView extends ItemViewBinder<NewMusic, MainOneView.MainContentOneViewHolder> {

    /**
     * Set only by setScreenInfo and read by get2W on every bind that has singer images.
     */
    DisplayMetrics displayMetrics;
    @Override
    protected MainContentOneViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_main_content_one, parent, false);
        return new MainContentOneViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final MainContentOneViewHolder holder, final NewMusic user) {
        // Grid layout and its listeners come first; nothing after this line depends on them.
        set5T(holder,user);
        // A new adapter and row binder are made on every bind, so each bind replaces whatever
        // adapter the strip held before.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        MusicOneView musicView=new MusicOneView();
        musicView.setItemCallback(new MusicOneView.ItemCallback() {
            @Override
            public void clickItemListener(final Music music) {
                // A callback is registered first, and the list is swapped in only once the player
                // reports that it has initialised. Each click adds a callback that removes itself
                // once it has run.
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback(){
                    @Override
                    public void onInitComplete() {
                        Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                        // The song list is read from the item again when the player is ready, so
                        // the player receives this item's songs with the tapped one as current.
                        Module.getIns().getMusicPlay().setCurrentMusics(user.getMusicList(),music);
                    }
                });
            }
        });
        adapter.register(Music.class,musicView);
        adapter.setItems(user.getMusicList());
        holder.rvNewMusicList.setAdapter(adapter);
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityHelp.jumpToTJGF(holder.itemView.getContext());
            }
        });

    }

    /**
     * Caches the grid views and the song strip. The constructor gives the strip a horizontal
     * LinearLayoutManager once, before any adapter is attached, so binds only swap adapters.
     */
    public static class MainContentOneViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llTp;
        private ImageView ivOne;
        private LinearLayout ll1;
        private ImageView iv2;
        private ImageView iv4;
        private LinearLayout ll2;
        private ImageView iv3;
        private ImageView iv5;
        private TextView tvRecommend;
        private TextView tvMore;
        private RecyclerView rvNewMusicList;

        public MainContentOneViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
            LinearLayoutManager m = new LinearLayoutManager(rvNewMusicList.getContext());
            m.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvNewMusicList.setLayoutManager(m);
            rvNewMusicList.setItemAnimator(new DefaultItemAnimator());
        }

        private void initView(View v) {
            llTp = v.findViewById(R.id.ll_tp);
            ivOne = v.findViewById(R.id.iv_one);
            ll1 = v.findViewById(R.id.ll1);
            iv2 = v.findViewById(R.id.iv_2);
            iv4 = v.findViewById(R.id.iv_4);
            ll2 = v.findViewById(R.id.ll2);
            iv3 = v.findViewById(R.id.iv_3);
            iv5 = v.findViewById(R.id.iv_5);
            tvRecommend = v.findViewById(R.id.tv_recommend);
            tvMore = v.findViewById(R.id.tv_more);
            rvNewMusicList = v.findViewById(R.id.rv_new_music_list);
        }
    }

    /**
     * Shows the grid only when the item has at least one singer. Slot n, counted from 1 to 5, is
     * loaded only when the list has at least n entries, so with three singers iv4 and iv5 receive
     * no image load.
     */
    private void set5T(MainContentOneViewHolder holder, NewMusic user) {
        final List<Singer> images = user.getImages();
        if(images!=null&&images.size()>0) {
            holder.llTp.setVisibility(View.VISIBLE);
            if (images.size() >= 1) {
                // The first image spans two columns and is 3dp taller than that. If get2W returns
                // 248, it becomes 496 px wide and 496 px plus 3dp high.
                ViewGroup.LayoutParams layoutParams = holder.ivOne.getLayoutParams();
                layoutParams.width = get2W(holder.itemView.getContext())*2;
                layoutParams.height = get2W(holder.itemView.getContext())*2 + UIUtils.dip2px(holder.itemView.getContext(),3);
                holder.ivOne.setLayoutParams(layoutParams);
                ImageLoadHelp.loadImageRoundedCornes(user.getImages().get(0).getBimg(),holder.ivOne);
            }
            if (images.size() >= 2) {
                // The second and third slot containers are one column wide but as tall as the
                // first image, so the three line up. iv4 and iv5 get no size change here.
                ViewGroup.LayoutParams layoutParams = holder.ll1.getLayoutParams();
                layoutParams.width = get2W(holder.itemView.getContext());
                layoutParams.height = get2W(holder.itemView.getContext())*2 + UIUtils.dip2px(holder.itemView.getContext(),3);
                holder.ll1.setLayoutParams(layoutParams);
                ImageLoadHelp.loadImageRoundedCornes(user.getImages().get(1).getBimg(),holder.iv2);
            }
            if (images.size() >= 3) {
                ViewGroup.LayoutParams layoutParams = holder.ll2.getLayoutParams();
                layoutParams.width = get2W(holder.itemView.getContext());
                layoutParams.height = get2W(holder.itemView.getContext())*2 + UIUtils.dip2px(holder.itemView.getContext(),3);
                holder.ll2.setLayoutParams(layoutParams);
                ImageLoadHelp.loadImageRoundedCornes(user.getImages().get(2).getBimg(), holder.iv3);
            }
            if (images.size() >= 4) {
                ImageLoadHelp.loadImageRoundedCornes(user.getImages().get(3).getBimg(), holder.iv4);
            }
            if (images.size() >= 5) {
                ImageLoadHelp.loadImageRoundedCornes(user.getImages().get(4).getBimg(), holder.iv5);
            }
            // Click listeners are attached even when fewer than five singers exist. Tapping an
            // unfilled slot does nothing.
            holder.ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No size check is needed here, because this branch only runs with at least
                    // one singer. The list is read at click time, not captured.
                    Singer singer = user.getImages().get(0);
                    // Passes the id that getSingerId cuts from the singer's burl, and the uid
                    // turned into a string.
                    JumpActivityHelp.jumpToSingerInfo(holder.itemView.getContext(),getSingerId(singer.getBurl()),singer.getUid() + "");
                }
            });
            holder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard uses the list size at click time: index 1 needs at least two
                    // entries, and so on up to index 4 needing five.
                    if (user.getImages().size() <= 1) return;
                    Singer singer = user.getImages().get(1);
                    JumpActivityHelp.jumpToSingerInfo(holder.itemView.getContext(),getSingerId(singer.getBurl()),singer.getUid() + "");
                }
            });
            holder.iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user.getImages().size() <= 2) return;
                    Singer singer = user.getImages().get(2);
                    JumpActivityHelp.jumpToSingerInfo(holder.itemView.getContext(),getSingerId(singer.getBurl()),singer.getUid() + "");
                }
            });
            holder.iv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user.getImages().size() <= 3) return;
                    Singer singer = user.getImages().get(3);
                    JumpActivityHelp.jumpToSingerInfo(holder.itemView.getContext(),getSingerId(singer.getBurl()),singer.getUid() + "");
                }
            });
            holder.iv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user.getImages().size() <= 4) return;
                    Singer singer = user.getImages().get(4);
                    JumpActivityHelp.jumpToSingerInfo(holder.itemView.getContext(),getSingerId(singer.getBurl()),singer.getUid() + "");
                }
            });
        }else{
            // With a null or empty singer list the whole grid is hidden and no grid listeners are
            // set on this bind.
            holder.llTp.setVisibility(View.GONE);
        }
    }

    /**
     * Width of one grid column: the screen width less 29dp, split into four with integer division.
     * For example, a 1080 px screen where 29dp comes to 87 px gives (1080 - 87) / 4 = 248.
     */
    private int get2W(Context mContext) {
        return (displayMetrics.widthPixels-UIUtils.dip2px(mContext,29))/4;
    }

    /**
     * Keeps the metrics object itself, so get2W reads its widthPixels fresh on every bind.
     */
    public void setScreenInfo(DisplayMetrics displayMetrics) {
        this.displayMetrics=displayMetrics;
    }

    /**
     * Splits on a literal '?' and returns the last piece, so "x/y?42" gives "42". A string without
     * '?' comes back whole. Because split drops trailing empty pieces, "x/y?" gives "x/y".
     */
    private String getSingerId(String burl) {
        String[] bruls = burl.split("\\?");
        return bruls[bruls.length - 1];
    }
}
