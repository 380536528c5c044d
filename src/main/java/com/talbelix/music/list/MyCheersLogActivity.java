/*
 * Screen that lists CheerMsg records with CheerView rows under a banner, with pull-to-refresh. The
 * records come from a source chosen by the launching intent: a music id extra, else a singer id
 * extra, else the primary user's own records. onCreate finds the views, wires the toolbar, refresh
 * and list, then calls getData. getData requests banner type 3 and loads the records, and
 * pull-to-refresh repeats both. The list callbacks run on the main thread, rewrite userList in
 * place and always end it with one footer item.
 */
package com.talbelix.music.list;

import android.os.Bundle;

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
import com.talbelix.music.data.bean.CheerMsg;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MyCheersLogActivity extends BaseActivity {
    private ToolbarOne tvCheer;
    private SwipeRefreshLayout refreshHandler;
    MultiTypeAdapter multiTypeAdapter;
    private RecyclerView rvContent;
    /**
     * Raw list holding CheerMsg rows plus one trailing FootViewItem. It is the adapter's own item
     * list, so changes to it need notifyDataSetChanged.
     */
    List userList;
    /**
     * Null until a banner request succeeds. Each later successful refresh replaces it with a new
     * helper.
     */
    BannerHelper bannerHelper;
    private ConvenientBanner cbBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheer_music);
        initView();
        // Views must be found before setup, and the adapter and userList must exist before
        // getData's callbacks run.
        initSetupView();
        getData();
    }

    private void initSetupView() {
        registerClickFinish(tvCheer);
        setupRefresh();
        setUpListview();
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

    private void setUpListview() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Let’s add a little animations
        rvContent.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(itemDecoration);

        multiTypeAdapter = new MultiTypeAdapter();
        CheerView cheerView = new CheerView();
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        // Registers one binder for each item class that userList holds.
        multiTypeAdapter.register(CheerMsg.class, cheerView);

        userList = new ArrayList<CheerMsg>();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void initView() {
        tvCheer = findViewById(R.id.tv_cheer);
        refreshHandler = findViewById(R.id.refresh_handler);
        cbBanner = findViewById(R.id.cb_banner);
        rvContent = findViewById(R.id.rv_content);
    }

    private void getData() {
        refreshHandler.setRefreshing(true);
        // The banner is fetched again on every refresh. A failure is ignored and leaves the
        // current helper in place.
        Module.getIns().getOtherAction().getBanner(3).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {
                    @Override
                    public void success(Banner banner) throws Exception {
                        bannerHelper = new BannerHelper(cbBanner, banner);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                    }
                });
        // A music id wins over a singer id when both extras are present. With neither, the user's
        // own records are loaded.
        String musicId = getIntent().getStringExtra("你爸爸");
        String singerId = getIntent().getStringExtra("YUID");
        (musicId != null ? Module.getIns().getOtherAction().getMusicCheers(musicId)
                : singerId != null ? Module.getIns().getOtherAction().getArtistCheers(singerId)
                : Module.getIns().getPrimaryUserAction().getMyCheer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<CheerMsg>>() {
                    @Override
                    public void success(List<CheerMsg> o) throws Exception {
                        // Both callbacks stop the refresh spinner that getData turned on.
                        refreshHandler.setRefreshing(false);
                        userList.clear();
                        userList.addAll(o);
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        // This check runs before the footer is added, so the no-records text
                        // appears only when the response was empty.
                        if (userList.size() <= 0) {
                            footViewItem.text = "没有助力";
                        }
                        userList.add(footViewItem);
                        multiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // On failure all previous rows are removed and a lone error footer is
                        // shown.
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
        // Starts the banner helper on each resume if a banner has loaded, and onPause stops it.
        if (null != bannerHelper) {
            bannerHelper.setBanner(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != bannerHelper) {
            bannerHelper.setBanner(false);
        }
    }
}
