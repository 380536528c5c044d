/*
 * Shows a banner above a list of singers that is filtered by singer type through tabs and paged
 * with pull-to-refresh and load-more. onCreate builds the views, starts a first page load with no
 * type yet, then fetches the singer types and turns each one into a styled custom tab and a
 * SingerListFragment kept in fragmentList. Tab selection, pull-to-refresh, load-more and later
 * resumes all lead to getData, which requests the banner and one page of singers and merges the
 * reply into singerList on the main thread. The paging state lives in fields: callers set them
 * before getData, and the reply handlers read them when the reply arrives.
 */
package com.talbelix.music.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.SingerType;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.SingerView;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SingerListActivity extends BaseActivity {

    private ToolbarOne toSinger;
    private ConvenientBanner cbBanner;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rvSinger;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Rows shown by rvSinger, mixing Singer items with FootViewBinder.FootViewItem footers; it is
     * the list handed to multiTypeAdapter.setItems, and getData edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List singerList;
    private TabLayout tabLayout;
    /**
     * Singer types in tab order; onTabSelected uses a tab's position as an index into this list,
     * so it must be filled before the matching tabs are added.
     */
    private List<SingerType> singerTypes;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holder for the tab view most recently inflated by addTab or passed to a tab callback;
     * getSingerTypeData styles whichever tab it points to right after adding that tab.
     */
    private ViewHolder holder = null;

    /**
     * totalRecords comes from the last successful reply, and currentPage is the next page to
     * request: it starts at 1 and advances after each accepted reply. pageSize is sent with every
     * request and used by isLoadComplete.
     */
    private int totalRecords = 0;
    private int pageSize = 20;
    private int currentPage = 1;
    /**
     * Type id string sent with getSinger; it is null until a tab is selected or the types arrive,
     * and it is compared with a request's captured type so that stale replies are dropped.
     */
    private String singerType;
    /**
     * REFRESH_TYPE tells the reply handlers whether to clear the list and stop the refresh spinner
     * (REFRESHING) or append and stop the load-more spinner (LOADING_MORE).
     */
    private int REFRESHING = 1;
    private int LOADING_MORE = 2;
    private int REFRESH_TYPE = REFRESHING;


    /**
     * getData runs here before any tab exists, so singerType is still null for the first request.
     * The first tab added by getSingerTypeData then calls getData again with the first type.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_singer_list);
        initView();
        initSetupView();
        getData();
        getSingerTypeData();
    }

    private void initView() {
        toSinger = findViewById(R.id.to_singer);
        cbBanner = findViewById(R.id.cb_banner);
        tabLayout = findViewById(R.id.mTabLayout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Created before getSingerTypeData runs, so the tab callbacks and the types reply always
        // have a list to read or fill.
        singerTypes = new ArrayList<>();
        //初始化TabLayout的模式
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //设置Tab是自动填充还是占满填充
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                // Wraps the custom view that addTab put on this tab so it can be restyled as
                // selected.
                holder = new ViewHolder(tab.getCustomView());
                holder.view.setBackgroundResource(R.drawable.shape_singer_type);
                holder.tvTabName.setTextColor(getResources().getColor(R.color.white));
                // The id is turned into a string the same way as in getSingerTypeData, so the
                // equals check there sees the value set here.
                singerType = singerTypes.get(tab.getPosition()).getId() + "";
                // Selecting a type starts over at page 1 in refresh mode, so the reply replaces
                // the rows rather than appending to them.
                currentPage = 1;
                totalRecords = 0;
                REFRESH_TYPE = REFRESHING;
                getData();
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
                // Restyles the tab being left with the unselected background and dark text.
                holder = new ViewHolder(tab.getCustomView());
                holder.view.setBackgroundResource(R.drawable.shape_singer_type_white);
                holder.tvTabName.setTextColor(getResources().getColor(R.color.f333333));
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        // Load-more stays enabled; loadMore itself decides whether another page is needed.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh() {
                refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore() {
                loadMore();
            }
        });
        rvSinger = findViewById(R.id.rv_singer_list);
        rvSinger.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSinger.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();
        SingerView singerView = new SingerView();
        FootViewBinder footViewBinder = new FootViewBinder();
        // Footer items and Singer items each get their own binder, so one list can hold both kinds
        // of row.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Singer.class, singerView);
        singerList = new ArrayList();
        multiTypeAdapter.setItems(singerList);
        rvSinger.setAdapter(multiTypeAdapter);
    }

    private void initSetupView() {
        registerClickFinish(toSinger.getIvBack());

    }

    /**
     * Fetches the singer types and, on a non-empty reply, builds one tab and one fragment per type
     * in reply order; a null or empty reply adds no tabs and leaves singerType unchanged.
     */
    private void getSingerTypeData() {
        Module.getIns().getOtherAction().getSingerType().observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MyObserver<List<SingerType>>() {
                @Override public void success(List<SingerType> singerTypes) throws Exception {
                    super.success(singerTypes);
                    if (singerTypes != null && singerTypes.size() > 0) {
                        // The types are stored before any tab is added because adding the first
                        // tab to an empty TabLayout selects it, and onTabSelected then reads
                        // singerTypes.get(0).
                        SingerListActivity.this.singerTypes.addAll(singerTypes);
                        for (int i = 0; i < singerTypes.size(); i++) {
                            fragmentList.add(SingerListFragment.newInstance(singerTypes.get(i).getId() + ""));
                            // addTab(String) inflates the tab view and points holder at it, so the
                            // styling just below applies to this tab; for i == 0 the selection
                            // callback also runs here and rebuilds holder around the same view.
                            tabLayout.addTab(addTab(singerTypes.get(i).getFname()));
                            if (i == 0) {
                                holder.view.setBackgroundResource(R.drawable.shape_singer_type);
                                holder.tvTabName.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                holder.view.setBackgroundResource(R.drawable.shape_singer_type_white);
                                holder.tvTabName.setTextColor(getResources().getColor(R.color.f333333));
                            }
                        }
                        // Reloads with the first type unless the tab-selected callback already
                        // requested it.
                        String firstType = SingerListActivity.this.singerTypes.get(0).getId() + "";
                        if (!firstType.equals(singerType)) {
                            singerType = firstType;
                            getData();
                        }
                    }
                }
            });
    }

    /**
     * Builds a tab whose custom view is inflated from layout_singer_type_item and shows the given
     * name; it leaves holder pointing at that view, and getSingerTypeData relies on this.
     */
    private TabLayout.Tab addTab(String name) {
        TabLayout.Tab tab = tabLayout.newTab();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_singer_type_item, null);
        holder = new ViewHolder(view);
        tab.setCustomView(view);
        holder.tvTabName.setText(name);
        return tab;
    }

    /**
     * Wraps a tab's custom view and its tv_singer_type text so that callers can set the background
     * and text colour.
     */
    class ViewHolder {
        private View view;
        TextView tvTabName;

        public ViewHolder(View view) {
            this.view = view;
            tvTabName = view.findViewById(R.id.tv_singer_type);
        }
    }

    /**
     * Issues two independent requests: one for the banner, whose errors are ignored, and one for a
     * page of singers for the current type at currentPage with pageSize rows. The singer handlers
     * read REFRESH_TYPE when the reply arrives to choose between replacing and appending.
     */
    private void getData() {
        Module.getIns().getOtherAction().getBanner(2).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MyObserver<Banner>() {
                @Override public void success(Banner other) throws Exception {
                    // Each banner reply builds a new helper on cbBanner, replacing the one that
                    // onResume and onPause act on.
                    bannerHelper = new BannerHelper(cbBanner, other);
                }

                @Override public void error(ErrorHintException e) throws Exception {
                }
            });
        // Captures the type this page is requested for, so the reply can be matched against
        // whatever type is selected when it arrives.
        final String type = singerType;
        Module.getIns().getOtherAction().getSinger(singerType, currentPage, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MyObserver<ResList<List<Singer>>>() {
                @Override public void success(ResList<List<Singer>> listResList) throws Exception {
                    super.success(listResList);
                    // A reply for a type that is no longer selected (the first, typeless request
                    // answered after the first tab's) neither replaces the list nor moves
                    // currentPage on.
                    if (!TextUtils.equals(type, singerType)) {
                        return;
                    }
                    // A refresh reply replaces every row, including any old footer; a load-more
                    // reply appends to the rows already there.
                    if (REFRESH_TYPE == REFRESHING) {
                        swipeToLoadLayout.setRefreshing(false);
                        singerList.clear();
                    } else {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    totalRecords = listResList.totalRecords;
                    singerList.addAll(listResList.list);
                    // A footer is added once the pages loaded so far cover totalRecords.
                    // Example: 2 pages of 20 with totalRecords 40 gives 40 >= 40, so a footer is
                    // added. With totalRecords 35, 2*20 = 40 also covers 35, so a footer is added.
                    if (isLoadComplete(currentPage, totalRecords)) {
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        // The text is set only when nothing was loaded, e.g. totalRecords 0 on
                        // page 1 gives 1*20 >= 0 and an empty list; otherwise the footer text is
                        // left unset here.
                        if (singerList.size() <= 0) {
                            footViewItem.text = "没有数据";
                        }
                        singerList.add(footViewItem);
                    }
                    multiTypeAdapter.notifyDataSetChanged();
                    // Advances only after an accepted reply, so currentPage keeps naming the next
                    // page; a failed request leaves it unchanged and the same page is requested
                    // again.
                    currentPage++;
                }

                @Override public void error(ErrorHintException e) throws Exception {
                    super.error(e);
                    // Only the spinner for the current mode is stopped; rows already shown stay in
                    // place on failure.
                    if (REFRESH_TYPE == REFRESHING) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    //如果没有数据
                    if (multiTypeAdapter.getItemCount() <= 0) {
                        singerList.clear();
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        footViewItem.text = "加载错误";
                        singerList.add(footViewItem);
                    }
                    multiTypeAdapter.notifyDataSetChanged();
                }
            });

    }

    //刷新数据
    private void refresh() {
        // Shows the refresh spinner and restarts paging at page 1 in refresh mode, so the reply
        // clears the list before adding rows.
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    //加载更多
    private void loadMore() {
        // Stops only when the pages cover totalRecords and a footer is already present, which makes the
        // item count exceed totalRecords. Example: 40 records plus 1 footer gives 41 > 40. In any
        // other case another page is requested.
        if (isLoadComplete(currentPage, totalRecords)) {
            // Example: with 50 records after two pages, currentPage is 3 and 60 >= 50, but there
            // are only 40 rows and no footer, so 40 > 50 fails and page 3 is requested.
            if (multiTypeAdapter.getItemCount() > totalRecords) {
                return;
            }
        }
        // Reaching this point means more rows may exist; switching the mode makes the reply append
        // and stop the load-more spinner.
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    //是否加载完成
    private boolean isLoadComplete(int currentPage, int totalRecords) {
        // True once the pages so far cover totalRecords, including a total that is not a multiple
        // of pageSize or is zero.
        return currentPage * pageSize >= totalRecords;
    }

    /**
     * Set by each banner reply in getData; onResume passes true to its setBanner and onPause
     * passes false, and both skip it while it is still null.
     */
    BannerHelper bannerHelper;

    /***开关轮播**/

    @Override protected void onResume() {
        super.onResume();
        if (bannerHelper != null) {
            bannerHelper.setBanner(true);
        }
        // The reload runs only when rows are already shown, so a resume that finds the list empty
        // adds no second request; otherwise page 1 of the current type is fetched again in refresh
        // mode.
        if (!singerList.isEmpty()) {
            currentPage = 1;
            totalRecords = 0;
            REFRESH_TYPE = REFRESHING;
            getData();
        }
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            bannerHelper.setBanner(false);
        }
    }
}
