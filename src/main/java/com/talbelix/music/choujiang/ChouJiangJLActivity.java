/*
 * Lists the current user's CheerMsg records from getMyCJ in a RecyclerView that always ends with a
 * footer row, and shows a banner fetched with getBanner(2). Pull-to-refresh reruns the same fetch,
 * and each result replaces the list contents. initView must run before both requests because their
 * callbacks use the views, adapter and list it creates. bannerHelper exists only once the banner
 * request succeeds, so onResume and onPause toggle the banner only when it is present.
 */
package com.talbelix.music.choujiang;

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
import com.talbelix.music.list.BiView2;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 抽奖记录
 */
public class ChouJiangJLActivity extends BaseActivity {
    private ToolbarOne tvFans;
    private SwipeRefreshLayout refreshHandler;
    private RecyclerView rvContent;
    /**
     * Raw list holding both CheerMsg and FootViewItem objects. The adapter keeps this same
     * instance, so the callbacks mutate it in place and then call notifyDataSetChanged.
     */
    private List userList;
    MultiTypeAdapter multiTypeAdapter;
    private ConvenientBanner cbBanner;
    private BannerHelper bannerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chou_jiang_jl);
        initView();//初始化view
        getBanner();
        getData();
    }

    private void initView() {
        tvFans = findViewById(R.id.tv_fans);
        refreshHandler = findViewById(R.id.refresh_handler);
        rvContent = findViewById(R.id.rv_content);
        registerClickFinish(tvFans.getIvBack());
        cbBanner = findViewById(R.id.cb_banner);
        refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(itemDecoration);

        // Only these two item types have binders, so the list must contain nothing else.
        multiTypeAdapter = new MultiTypeAdapter();
        BiView2 biView2 = new BiView2();
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(CheerMsg.class, biView2);
        userList = new ArrayList();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void getData() {
        // The spinner is turned on before each request and turned off in both callbacks, so it
        // stops on success and on failure.
        refreshHandler.setRefreshing(true);
        Module.getIns().getPrimaryUserAction().getMyCJ()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<CheerMsg>>() {
                    @Override
                    public void success(List<CheerMsg> data) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // The list is replaced, not appended to. For example, 5 records give 6
                        // rows with the footer last, and a later refresh returning 3 gives 4 rows.
                        // addAll needs a non-null data list.
                        userList.clear();
                        userList.addAll(data);
                        userList.add(new FootViewBinder.FootViewItem());
                        multiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ErrorHintException hintException) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // On failure any earlier rows are dropped, leaving only the footer.
                        userList.clear();
                        userList.add(new FootViewBinder.FootViewItem());
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void getBanner(){
        // A failed request is ignored and bannerHelper stays null, so the lifecycle toggles below
        // do nothing.
        Module.getIns().getOtherAction().getBanner(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {
                    @Override
                    public void success(Banner data) throws Exception {
                        bannerHelper = new BannerHelper(cbBanner,data);
                    }
                    @Override
                    public void error(ErrorHintException hintException) throws Exception {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers resumes that happen before the banner request succeeds, and a
        // failed banner fetch.
        if (bannerHelper!=null){
            bannerHelper.setBanner(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same null guard as in onResume, so pausing before the banner exists is a no-op.
        if (bannerHelper!=null){
            bannerHelper.setBanner(false);
        }
    }
}
