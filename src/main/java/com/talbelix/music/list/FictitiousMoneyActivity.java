/*
 * Screen that lists CheerMsg records from the primary user action's getYelist call under a banner,
 * with pull-to-refresh. onCreate finds the views and wires the toolbar, refresh and list. It then
 * requests the banner and the records. Both requests deliver on the main thread. The list
 * callbacks rewrite userList in place, which the adapter holds directly, and always end it with
 * one footer item. The banner helper created on banner success is started in onResume and stopped
 * in onPause.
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

public class FictitiousMoneyActivity extends BaseActivity {
    private ToolbarOne toBi;
    private SwipeRefreshLayout refreshHandler;
    private RecyclerView rvContent;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * This is a raw list because it mixes CheerMsg rows with a FootViewItem footer. The adapter is
     * given this same list object, so the callbacks mutate it and then notify.
     */
    List userList;
    /**
     * Stays null until the banner request succeeds, and onResume and onPause skip it until then.
     */
    private BannerHelper bannerHelper;
    private ConvenientBanner cbBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fictitious_money);
        // initView must run first because the setup and data methods use the views it finds.
        // setUpListview must also run before getData, whose callbacks touch userList and the
        // adapter.
        initView();
        initViewSetUp();
        getBanner();
        getData();
    }

    private void initViewSetUp() {
        registerClickFinish(toBi);
        setupRefresh();
        setUpListview();
    }

    private void initView() {
        toBi = findViewById(R.id.to_bi);
        refreshHandler = findViewById(R.id.refresh_handler);
        rvContent = findViewById(R.id.rv_content);
        cbBanner = findViewById(R.id.cb_banner);
    }

    private void setUpListview() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Let’s add a some animators
        rvContent.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(itemDecoration);

        multiTypeAdapter = new MultiTypeAdapter();
        BiView biView = new BiView();
        FootViewBinder footViewBinder = new FootViewBinder();
        // Both item classes that userList can hold are registered, so the adapter finds a binder
        // for each.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(CheerMsg.class, biView);
        userList = new ArrayList<CheerMsg>();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void setupRefresh() {
        refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull reloads the whole list, and both callbacks turn the spinner off.
                getData();
            }
        });
    }

    private void getData() {
        refreshHandler.setRefreshing(true);
        Module.getIns().getPrimaryUserAction().getYelist()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<CheerMsg>>() {
                    @Override
                    public void success(List<CheerMsg> o) throws Exception {
                        refreshHandler.setRefreshing(false);
                        userList.clear();
                        userList.addAll(o);
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        // This check runs after the new records are added but before the footer.
                        // The empty-history text is therefore set only when the response list is
                        // empty; otherwise the footer keeps its default text.
                        if (userList.size() <= 0) {
                            footViewItem.text = "没有音乐币历史记录";
                        }
                        userList.add(footViewItem);
                        multiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // On failure the old rows are dropped and only an error footer remains.
                        userList.clear();
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        footViewItem.text = "加载错误";
                        userList.add(footViewItem);
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void getBanner() {
        // Banner type 2 is requested once per creation. A failed request leaves bannerHelper null,
        // so the banner is never started.
        Module.getIns().getOtherAction().getBanner(2).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {
                    @Override
                    public void success(Banner banner) throws Exception {
                        bannerHelper = new BannerHelper(cbBanner, banner);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
