/*
 * A contact page that loads a banner through the shared other-action service and shows it in a
 * ConvenientBanner, with pull-to-refresh to reload it. onCreate binds the views, wires the toolbar
 * back icon and the refresh listener, and then starts the first load. Each successful load builds
 * a new BannerHelper. onResume and onPause then switch the banner on and off through setBanner.
 */
package com.talbelix.music.other;

import android.os.Bundle;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.ui.base.BaseActivity;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

/***
 * 层级：Activity
 * 描述：
 * 联系我们
 */
public class ContaceUsActivity extends BaseActivity {
    /**
     * The toolbar; its back icon is registered in onCreate to close the activity.
     */
    private ToolbarOne tvRank;
    private SwipeRefreshLayout refreshHandler;
    private ConvenientBanner cbBanner;
    /**
     * Stays null until the first successful banner load, so both lifecycle hooks check it before
     * use.
     */
    BannerHelper bannerHelper;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contace_us);
        initView();
        registerClickFinish(tvRank.getIvBack());
        setupRefresh();
        getData();
    }

    private void initView() {
        tvRank=findViewById(R.id.tv_rank);
        refreshHandler=findViewById(R.id.refresh_handler);
        cbBanner=findViewById(R.id.cb_banner);
        tvTitle=findViewById(R.id.tv_title);
    }
    private void setupRefresh() {
        refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        // A pull gesture reruns the same load as the first opening.
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData(){
        // The spinner is turned on here and turned off in both callbacks, so it never stays on
        // after a request finishes either way.
        refreshHandler.setRefreshing(true);
        Module.getIns().getOtherAction()
                .getBanner(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {
                    @Override
                    public void success(Banner config) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // A new helper replaces the old one on every refresh, so the lifecycle
                        // hooks always act on the latest banner.
                        bannerHelper=new BannerHelper(cbBanner,config);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        refreshHandler.setRefreshing(false);
                    }
                });
    }



    @Override
    protected void onResume() {
        super.onResume();
        if(bannerHelper!=null){
            bannerHelper.setBanner(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(bannerHelper!=null){
            bannerHelper.setBanner(false);
        }
    }
}
