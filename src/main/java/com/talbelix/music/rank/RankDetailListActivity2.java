/*
 * Shows one rank's songs in a pull-to-refresh list topped by a banner carousel. onCreate reads the
 * rank id and name, finds the views and wires the refresh gesture and the list, then calls
 * getData; the refresh gesture calls getData again. getData sends two independent requests, one
 * for a banner and one for the rank's songs. Only the song request clears the refresh spinner, and
 * it rewrites the list shared with the adapter before appending a footer item. Once a banner has
 * loaded, it is switched on and off with the activity's resume and pause.
 */
package com.talbelix.music.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.play.SimpleMusicPlayCallback;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RankDetailListActivity2 extends BaseActivity {
    /**
     * These keys have the same values as those in RankDetailListActivity, so the same intent
     * extras work for either screen.
     */
    public static final String RANK_ID = "F32FSDGFF";
    public static final String RANK_NAME = "DFFEWFWG";
    BannerHelper bannerHelper;
    private ToolbarOne tvRankDetail;
    private SwipeRefreshLayout refreshHandler;
    private ConvenientBanner cbBanner;
    private RecyclerView rvContent;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * This raw list mixes songs with the footer item, and the adapter holds this same instance, so
     * edits here followed by notifyDataSetChanged redraw the list.
     */
    List userList;
    int rankID;
    String rankName;
    List<Music> rankList;
    private View playBar;
    PlayBarHelp playBarHelp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_detail_list);
        Intent intent = getIntent();
        // A missing id extra falls back to 0, which is requested as "0".
        rankID = intent.getIntExtra(RANK_ID, 0);
        rankName = intent.getStringExtra(RANK_NAME);
        initView();
        initSetupView();
        getData();
    }


    private void initView() {
        tvRankDetail = findViewById(R.id.tv_rank_detail);
        refreshHandler = findViewById(R.id.refresh_handler);
        cbBanner = findViewById(R.id.cb_banner);
        rvContent = findViewById(R.id.rv_content);
        playBar = findViewById(R.id.paly_bar);
        playBarHelp = new PlayBarHelp(getContext(),playBar);
    }

    private void initSetupView() {
        registerClickFinish(tvRankDetail.getIvBack());
        tvRankDetail.getTvTitle().setText(rankName);
        setupRefresh();
        setUpListview();
    }

    private void setUpListview() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();
        RankMusicView rankMusicView = new RankMusicView();
        // A tap registers a callback that, on the player's onInitComplete, sets the full rank list
        // as current with the tapped song as the one to play. rankList is read at that moment, not
        // at tap time.
        rankMusicView.setItemCallback(new RankMusicView.ItemCallback() {
            @Override
            public void clickItemListener(final Music music) {
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback() {
                    @Override
                    public void onInitComplete() {
                        Module.getIns().getMusicPlay().setCurrentMusics(rankList,music);
                    }
                });
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class,footViewBinder);
        multiTypeAdapter.register(Music.class,rankMusicView);
        userList = new ArrayList();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void setupRefresh() {
        refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData(){
        // The spinner is shown for the first load and for each pull. Only the song request's
        // success or error clears it.
        refreshHandler.setRefreshing(true);
        // This is a banner request with argument 2. Each success builds a new BannerHelper over
        // the same carousel view, and an error leaves bannerHelper as it was.
        Module.getIns().getOtherAction().getBanner(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {
                    @Override
                    public void success(Banner banner) throws Exception {
                        bannerHelper = new BannerHelper(cbBanner, banner);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {

                    }
                });
        Module.getIns().getOtherAction().getRankDetail(rankID + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> musics) throws Exception {
                        // A null response counts as an empty rank. The songs are followed by one
                        // footer, which gets the empty-state text only when there are no songs, so
                        // two songs give three items.
                        rankList = musics==null? new ArrayList<Music>() : musics;
                        refreshHandler.setRefreshing(false);
                        userList.clear();
                        userList.addAll(rankList);
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        if (userList.size() <= 0) footViewItem.text = "没有内容";
                        userList.add(footViewItem);
                        multiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // A failure drops any songs from an earlier load and leaves only a footer
                        // with the error text.
                        userList.clear();
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        footViewItem.text = "加载错误";
                        userList.add(footViewItem);
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bannerHelper stays null until a banner response succeeds, so a resume before that skips
        // the call; onPause passes false to the same helper.
        if (bannerHelper != null)
            bannerHelper.setBanner(true);
        // The play bar is attached here and detached in onStop.
        playBarHelp.init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerHelper != null)
            bannerHelper.setBanner(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        playBarHelp.remove();
    }

}
