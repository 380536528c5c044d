/*
 * Lists users as Singer rows in pages of 20, with pull-to-refresh and load-more. The
 * IS_PERSONAL_FANS extra, true when absent, picks both the request and the row binder. The request
 * is either getMyFollows without a user id or getMyFollows2 with the USER_ID extra. refresh and
 * loadMore set currentPage and REFRESH_TYPE before calling getData. getData's callback either
 * replaces or extends userList, then advances currentPage. userList is the adapter's own item list
 * and mixes Singer rows with FootViewItem footers, which mark the end of the list, an empty result
 * or a load error.
 */
package com.talbelix.music.myfans;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FansActivity extends BaseActivity {
    public static final String IS_PERSONAL_FANS="is_personal_fans";
    public static final String USER_ID="user_id";
    public boolean isPersonalFans;
    private RecyclerView rvContent;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ToolbarOne tvFans;
    private String uid;
    /**
     * Total from the latest response; refresh resets it to 0.
     */
    private int totalRecords=0;
    private int pageSize = 20;
    /**
     * Next page to request: it starts at 1 and goes up by one after each successful response, so
     * the last loaded page is currentPage - 1.
     */
    private int currentPage = 1;
    /**
     * Shared with the adapter through setItems and holding both Singer rows and footer items, so
     * it is left untyped.
     */
    private List userList;
    MultiTypeAdapter multiTypeAdapter;
    private int REFRESHING = 1;
    private int LOADING_MORE= 2;
    /**
     * Starts as REFRESHING, so the first load clears the list and ends the refresh state.
     */
    private int REFRESH_TYPE = REFRESHING;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        // Defaults to true when the extra is missing, which picks the request without a user id.
        isPersonalFans=getIntent().getBooleanExtra(IS_PERSONAL_FANS,true);
        uid=getIntent().getStringExtra(USER_ID);
        initView();
        getData();
    }

    private void initView() {
        tvFans= findViewById(R.id.tv_fans);

        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        rvContent= findViewById(R.id.swipe_target);
        registerClickFinish(tvFans.getIvBack());
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(mDividerItemDecoration);
        multiTypeAdapter = new MultiTypeAdapter();

        //默认的为：加载条目
        FootViewBinder footViewBinder = new FootViewBinder();
        // The footer type is registered in both modes; Singer rows get FansView or FansView2
        // according to isPersonalFans.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        if (isPersonalFans){
            FansView fansView = new FansView();
            multiTypeAdapter.register(Singer.class, fansView);
        }else {
            FansView2 fansView = new FansView2();
            multiTypeAdapter.register(Singer.class, fansView);
        }
        // The callbacks change userList in place and then notify the adapter, so this same list
        // object must stay the adapter's items.
        multiTypeAdapter.setItems(userList = new ArrayList<Singer>());
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void getData(){
        if (isPersonalFans){
            Module.getIns().getPrimaryUserAction().getMyFollows("1",currentPage,pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<ResList<List<Singer>>>() {
                        @Override
                        public void success(ResList<List<Singer>> singerResList) throws Exception {
                            // A refresh drops the old rows only once the new page arrives, so they
                            // stay visible while it loads.
                            if (REFRESH_TYPE == REFRESHING) {
                                swipeToLoadLayout.setRefreshing(false);
                                userList.clear();
                            } else {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            totalRecords=singerResList.totalRecords;
                            userList.addAll(singerResList.list);
                            // Adds a footer when this page reaches the total or when the list is
                            // empty. With 45 records, page 3 (3 × 20 = 60 ≥ 45) gets one. Only an
                            // empty list gets the no-fans text; otherwise the footer keeps its
                            // default text.
                            if (isLoadComplete(currentPage,totalRecords) || userList.size() <= 0) {
                                FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                                if (userList.size()<=0){
                                    footViewItem.text = "没有任何粉丝";
                                }
                                userList.add(footViewItem);
                            }
                            multiTypeAdapter.notifyDataSetChanged();
                            // Advances even after the last page, which is why loadMore checks
                            // currentPage - 1.
                            currentPage++;
                        }

                        @Override
                        public void error(ErrorHintException p) throws Exception {
                            if (REFRESH_TYPE == REFRESHING) {
                                swipeToLoadLayout.setRefreshing(false);
                            } else {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            // Shows the error footer only when nothing is displayed; if rows are
                            // present they are kept and only the spinner stops.
                            if (multiTypeAdapter.getItemCount() <= 0) {
                                userList.clear();
                                FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                                footViewItem.text = "加载错误";
                                userList.add(footViewItem);
                            }
                            multiTypeAdapter.notifyDataSetChanged();
                        }
                    });
        }else {
            // Handled the same way as the branch above, but the request is for the user id passed
            // in USER_ID.
            Module.getIns().getPrimaryUserAction().getMyFollows2(uid,"1",currentPage,pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<ResList<List<Singer>>>() {
                        @Override
                        public void success(ResList<List<Singer>> singerResList) throws Exception {
                            if (REFRESH_TYPE == REFRESHING) {
                                swipeToLoadLayout.setRefreshing(false);
                                userList.clear();
                            } else {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            totalRecords=singerResList.totalRecords;
                            userList.addAll(singerResList.list);
                            if (isLoadComplete(currentPage,totalRecords) || userList.size() <= 0) {
                                FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                                if (userList.size()<=0){
                                    footViewItem.text = "没有任何粉丝";
                                }
                                userList.add(footViewItem);
                            }
                            multiTypeAdapter.notifyDataSetChanged();
                            currentPage++;
                        }

                        @Override
                        public void error(ErrorHintException p) throws Exception {
                            if (REFRESH_TYPE == REFRESHING) {
                                swipeToLoadLayout.setRefreshing(false);
                            } else {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            if (multiTypeAdapter.getItemCount() <= 0) {
                                userList.clear();
                                FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                                footViewItem.text = "加载错误";
                                userList.add(footViewItem);
                            }
                            multiTypeAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        // Restarts from page 1; the old rows stay until the response clears them.
        currentPage=1;
        totalRecords=0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    private void loadMore() {
        // Stops when the last loaded page reached the total and the list holds more items than
        // records, which means a footer was added. With 45 records after three pages, currentPage
        // is 4, 3 × 20 ≥ 45, and 46 items exceed 45, so no request is sent.
        if (isLoadComplete(currentPage - 1,totalRecords) && multiTypeAdapter.getItemCount() > totalRecords) {
            return;
        }
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    /**
     * True when page × 20 reaches or passes the total. With 40 records page 2 matches, and with
     * 45 records page 3 matches.
     */
    private boolean isLoadComplete(int page, int total) {
        return page * pageSize >= total;
    }
}
