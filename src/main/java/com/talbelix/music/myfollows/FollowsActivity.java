/*
 * Shows the user's followed singers as a paged list with a banner above it. onCreate binds the
 * views, sets up pull-to-refresh and the list, then calls getData. getData fetches the banner and
 * the first page. A scroll listener pulls further pages while the loading and hasMore flags allow
 * it. The list shared with the adapter always ends with one footer item, which each successful
 * page removes and adds back after its rows. The banner helper, once loaded, is told to start or
 * stop as the screen resumes and pauses.
 */
package com.talbelix.music.myfollows;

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
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的关注
 */
public class FollowsActivity extends BaseActivity {


    private ConvenientBanner cbBanner;
    private SwipeRefreshLayout refreshHandler;
    private RecyclerView rvContent;
    private ToolbarOne tvFollows;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * The same list is handed to the adapter as its items, so rows are changed here and then
     * announced with notify calls. It holds Singer rows followed by a single FootViewItem.
     */
    List userList;
    /**
     * Follows are loaded in pages of size 10; scrolling to the end asks for the next page, and
     * refresh goes back to page 1.
     */
    private int pageSize=10;
    private int currentPage=1;
    /**
     * Set when a page request starts and cleared in either callback, so repeated onScrolled calls
     * cannot start a second request for the same page.
     */
    private boolean loading;
    /**
     * Starts false, so scrolling loads nothing until a page comes back full.
     */
    private boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follows);
        initView();
        // Must come after initSetupView, because loading uses refreshHandler and the list and
        // adapter built in setUpListview.
        initSetupView();
        getData();
    }

    private void initView() {
        cbBanner = findViewById(R.id.cb_banner);
        refreshHandler = findViewById(R.id.refresh_handler);
        rvContent = findViewById(R.id.rv_content);
        rvContent = findViewById(R.id.rv_content);
        tvFollows = findViewById(R.id.tv_follows);

    }

    private void initSetupView() {
        registerClickFinish(tvFollows.getIvBack());
        setupRefresh();
        setUpListview();
    }

    private void setUpListview() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration=new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(itemDecoration);
        multiTypeAdapter=new MultiTypeAdapter();
        FollowsView followsView=new FollowsView();
        FootViewBinder footViewBinder=new FootViewBinder();
        // Singer rows are bound by FollowsView and the footer item by FootViewBinder.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class,footViewBinder);
        multiTypeAdapter.register(Singer.class,followsView);
        userList=new ArrayList<>();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager=(LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires once the last item, the footer, is on screen; for example, with 10 singers
                // plus the footer, a last visible position of 10 meets 11 - 1 and page 2 is
                // requested.
                if (!loading && hasMore && manager.findLastVisibleItemPosition()>=multiTypeAdapter.getItemCount()-1){
                    // The page number goes up before the call because loadFollows reads
                    // currentPage, and success checks it to choose between replacing and
                    // appending.
                    currentPage++;
                    loadFollows();
                }
            }
        });

    }

    private void setupRefresh() {
        refreshHandler.setColorSchemeResources( R.color.colorPrimary);
        refreshHandler.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {

                // Pull-to-refresh reloads the banner and restarts at page 1.
                getData();
            }
        });
    }

    //获取数据
    BannerHelper bannerHelper;
    private void getData() {
        // Only the follows request turns the spinner off, in either of its callbacks.
        refreshHandler.setRefreshing(true);
        Module.getIns().getOtherAction().getBanner(2)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {
                    @Override
                    public void success(Banner banner) throws Exception {
                        bannerHelper=new BannerHelper(cbBanner,banner);
                    }

                    // A banner failure is ignored; the list still loads.
                    @Override
                    public void error(ErrorHintException e) throws Exception {

                    }
                });
        // Resetting to page 1 makes the reply replace the whole list.
        currentPage=1;
        loadFollows();
    }

    private void loadFollows() {
        loading=true;
        Module.getIns().getPrimaryUserAction()
                .getMyFollows("0",currentPage,pageSize)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Singer>>>() {
                    @Override
                    public void success(ResList<List<Singer>> listResList) throws Exception {
                        refreshHandler.setRefreshing(false);
                        loading=false;
                        // Page 1 replaces the list; later pages drop the footer and append, so
                        // refreshing never duplicates rows.
                        if (currentPage==1){
                            userList.clear();
                        }else if (!userList.isEmpty()){
                            // Removes the trailing footer from the previous load before new rows
                            // are appended.
                            userList.remove(userList.size()-1);
                        }
                        // A full page means more may follow: 10 rows with pageSize 10 keeps paging
                        // on, and 7 rows stops it.
                        hasMore=listResList.list.size()>=pageSize;
                        userList.addAll(listResList.list);
                        FootViewBinder.FootViewItem listFootViewItem=new FootViewBinder.FootViewItem();
                        // The empty-list message is set only when no singer has loaded at all.
                        // Otherwise the footer keeps the text a new FootViewItem starts with.
                        if (userList.size()<=0){
                            listFootViewItem.text="没有关注任何人";
                        }
                        userList.add(listFootViewItem);
                        // The whole list is rebound, since rows may have been cleared, removed and
                        // added in one pass.
                        multiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        refreshHandler.setRefreshing(false);
                        loading=false;
                        // Any failure stops paging and replaces the whole list, including rows
                        // from earlier pages, with one footer that shows the error message.
                        hasMore=false;
                        userList.clear();
                        FootViewBinder.FootViewItem listFootViewItem=new FootViewBinder.FootViewItem();
                        listFootViewItem.text="加载错误";
                        userList.add(listFootViewItem);
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Passes true on resume and false on pause, only after a banner has loaded.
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
