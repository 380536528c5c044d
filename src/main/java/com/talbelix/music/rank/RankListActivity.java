/*
 * Shows a screen of ranking entries under a banner, with a play bar. onCreate inflates the layout,
 * looks up the views, wires the back icon, pull-to-refresh and a multi-type RecyclerView, and then
 * fetches data. getData sends two independent requests, one for the banner and one for the rank
 * list, and observes both on the main thread. The rank list lives in userList, which the adapter
 * shares, so responses change it in place and then notify the adapter. onResume, onPause and
 * onStop switch the banner helper and the play bar helper on and off.
 */
package com.talbelix.music.rank;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.Rank;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RankListActivity extends BaseActivity {
    private ToolbarOne tvRank;
    private SwipeRefreshLayout refreshHandler;
    private ConvenientBanner cbBanner;
    private RecyclerView rvContent;
    private View playBar;
    /**
     * Created in initView, initialised again in every onResume and removed in onStop.
     */
    PlayBarHelp playBarHelp;
    BannerHelper bannerHelper;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Holds Rank items followed by exactly one FootViewItem after each response. It is assigned
     * once in setUpListview; only its contents change after that.
     */
    List userList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        // initView must run first because initSetupView and getData dereference the view fields it
        // fills. getData's callbacks also use userList and multiTypeAdapter, which setUpListview
        // creates.
        initView();
        initSetupView();
        getData();
    }

    private void initView() {
        tvRank = findViewById(R.id.tv_rank);
        refreshHandler = findViewById(R.id.refresh_handler);
        cbBanner = findViewById(R.id.cb_banner);
        rvContent = findViewById(R.id.rv_content);
        playBar = findViewById(R.id.paly_bar);
        playBarHelp = new PlayBarHelp(getContext(), playBar);

    }

    private void initSetupView() {
        registerClickFinish(tvRank.getIvBack());
        setupRefresh();
        setUpListview();
    }

    private void setUpListview() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(dividerItemDecoration);

        multiTypeAdapter = new MultiTypeAdapter();
        MusicClassView musicClassView = new MusicClassView();
        FootViewBinder footViewBinder = new FootViewBinder();

        // Only these two item classes have binders: FootViewItem rows use the footer binder and
        // Rank rows use MusicClassView.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Rank.class, musicClassView);
        userList = new ArrayList();
        // The adapter is given userList itself. The callbacks in getData change this same list and
        // call notifyDataSetChanged instead of calling setItems again.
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

    private void getData() {
        // The spinner is shown before both requests, but only the rank-list callbacks hide it; the
        // banner result leaves it alone.
        refreshHandler.setRefreshing(true);
        // Each banner success builds a new BannerHelper over cbBanner and replaces the previous
        // one. Errors are ignored, so the banner keeps whatever it last showed.
        Module.getIns().getOtherAction().getBanner(2).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Banner>() {
            @Override
            public void success(Banner banner) throws Exception {
                bannerHelper = new BannerHelper(cbBanner, banner);
            }

            @Override
            public void error(ErrorHintException exception) throws Exception {

            }
        });

        Module.getIns().getOtherAction().getRankList().observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<Rank>>() {
            @Override
            public void success(List<Rank> ranks) throws Exception {
                refreshHandler.setRefreshing(false);
                // Clearing first makes a refresh replace the list rather than append to it. For
                // example, 10 ranks give 11 items, and the last one is the footer.
                userList.clear();
                userList.addAll(ranks);
                FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                // A size of zero after addAll means the response was empty. In that case the
                // footer gets the empty-list text; otherwise it keeps its default text.
                if (userList.size() <= 0) {
                    footViewItem.text = "没有榜单";
                }
                userList.add(footViewItem);
                multiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ErrorHintException exception) throws Exception {
                refreshHandler.setRefreshing(false);
                // On error all earlier ranks are dropped, leaving one footer that carries the
                // error text.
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
        // bannerHelper stays null until the first banner success. Until then there is nothing to
        // restart here or to stop in onPause.
        if (bannerHelper != null) {
            bannerHelper.setBanner(true);
        }
        playBarHelp.init();

        // This runs on every return to the foreground and also right after onCreate, so the first
        // display calls getData twice.
        getData();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            bannerHelper.setBanner(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The play bar is removed on stop; onResume sets it up again with init.
        playBarHelp.remove();
    }
}
