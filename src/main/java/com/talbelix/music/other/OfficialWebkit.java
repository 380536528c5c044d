/*
 * A customer-service page with the same banner logic as the contact page, bound to the
 * activity_official_webkit layout. It binds the toolbar, the swipe-refresh layout and the banner
 * view, and loads the banner from the other-action service on open and on each pull-to-refresh.
 * Each success builds a new BannerHelper, and the activity's resume and pause callbacks then turn
 * that banner on and off.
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
 * 客服官网
 */
public class OfficialWebkit extends BaseActivity {
    private ToolbarOne tvRank;
    private SwipeRefreshLayout refreshHandler;
    private ConvenientBanner cbBanner;
    /**
     * Null until the first successful load; the onResume and onPause guards depend on this.
     */
    BannerHelper bannerHelper;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_webkit);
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
        // Pull-to-refresh calls the same getData as the first load, so a refresh rebuilds the
        // banner.
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData(){
        // The spinner shows until either callback clears it, so it is cleared whether the request
        // succeeds or fails.
        refreshHandler.setRefreshing(true);
        Module.getIns().getOtherAction()
                .getBanner(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {
                    @Override
                    public void success(Banner config) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // Each success creates a fresh helper over the same banner view and drops
                        // the previous reference.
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
