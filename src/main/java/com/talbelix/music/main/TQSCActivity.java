/*
 * Shows a banner with pull-to-refresh. onCreate binds the views, wires the back button and refresh
 * listener, and then loads the banner once. Each later pull repeats that same banner request.
 */
package com.talbelix.music.main;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class TQSCActivity extends BaseActivity {
    private com.talredor.simpleview.ToolbarOne tvFollows;
    private com.talredor.simpleview.convenientbanner.ConvenientBanner cbBanner;
    private SwipeRefreshLayout refreshHandler;
    BannerHelper bannerHelper;
    MultiTypeAdapter multiTypeAdapter;
    List userList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tqsc);
        initView();
        initSetupView();
        getData();
    }
    private void initView() {
        cbBanner = findViewById(R.id.cb_banner);
        refreshHandler = findViewById(R.id.refresh_handler);
        tvFollows = findViewById(R.id.tv_follows);
    }
    private void initSetupView() {
        registerClickFinish(tvFollows.getIvBack());
        setupRefresh();
        setUpListview();
    }

    /**
     * Each pull calls getData, which also hides the spinner from its callbacks.
     */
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
    }
    /**
     * Shows the spinner itself because the first call comes from onCreate rather than a gesture.
     * Both callbacks hide it, and a success replaces bannerHelper with one bound to cbBanner.
     */
    private void getData() {
        refreshHandler.setRefreshing(true);
        Module.getIns().getOtherAction().getBanner(4).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<com.talbelix.music.data.bean.model.Banner>() {
                    @Override
                    public void success(Banner data) throws Exception {
                        refreshHandler.setRefreshing(false);
                        bannerHelper = new BannerHelper(cbBanner,data);
                    }

                    @Override
                    public void error(ErrorHintException errorHintException) throws Exception {
                        refreshHandler.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bannerHelper stays null until a request succeeds, so nothing is passed before the first
        // banner loads. onPause passes false.
        if (bannerHelper!=null){
            bannerHelper.setBanner(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerHelper!=null){
            bannerHelper.setBanner(false);
        }

    }
}
