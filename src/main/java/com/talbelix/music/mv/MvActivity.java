/*
 * Shows all MVs as a paged three-column grid under a banner, with pull-to-refresh, load-more and a
 * playback bar. onCreate finds the views and wires the swipe listeners, then initSetupView starts
 * the first refresh and builds the list. currentPage, totalRecords and REFRESH_TYPE are shared by
 * setupRefresh, loadMore and getData's callbacks. A refresh clears the list on success, a
 * load-more appends, and a footer row is added once the pages loaded cover the total. Tapping an
 * MV opens MVPlayerActivity.
 */
package com.talbelix.music.mv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.MV;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MvActivity extends BaseActivity {

    private SwipeToLoadLayout swipeToLoadLayout;
    private ToolbarOne tvMv;
    private RecyclerView rvContent;
    private View playBar;
    private ConvenientBanner cbBanner;
    /**
     * Total count reported by the last successful page; it is 0 until one arrives and after each
     * refresh.
     */
    private int totalRecords = 0;
    private int pageSize = 10;
    /**
     * Next page to request, starting at 1; getData's success raises it by one, and a refresh sets
     * it back to 1.
     */
    private int currentPage = 1;
    private int REFRESHING = 1;
    private int LOADINGMORE = 2;
    /**
     * Which request is in flight, REFRESHING or LOADINGMORE; getData's callbacks use it to choose
     * between clearing the list and appending, and to pick which spinner to stop.
     */
    private int REFRESH_TYPE = REFRESHING;
    PlayBarHelp playBarHelp;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Raw list shared with the adapter; it holds MV items and, after the last page or an error,
     * one FootViewItem.
     */
    List userList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv);
        initView();
        playBarHelp = new PlayBarHelp(getContext(),playBar);
        initSetupView();
    }

    private void getBanner(){
        Module.getIns().getOtherAction()
                .getBanner(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {

                    @Override
                    public void success(Banner banner) throws Exception {
                        // Each successful banner load builds a new BannerHelper, which onResume
                        // and onPause then drive; on error the previous helper, if any, stays.
                        bannerHelper = new BannerHelper(cbBanner,banner);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {

                    }
                });
    }

    private void initView(){
        tvMv = this.findViewById(R.id.tv_mv);
        swipeToLoadLayout = this.findViewById(R.id.swipeToLoadLayout);
        cbBanner = this.findViewById(R.id.cb_banner);
        rvContent = this.findViewById(R.id.rv_content);
        playBar = this.findViewById(R.id.paly_bar);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                setupRefresh();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }


    private void setupRefresh(){
        swipeToLoadLayout.setRefreshing(true);
        // Paging restarts at 1, and REFRESHING makes the next success clear the list before adding
        // page 1; the banner is fetched again along with the data.
        currentPage = 1;
        totalRecords=0;
        REFRESH_TYPE = REFRESHING;
        getBanner();
        getData();
    }

    public void loadMore() {
        // Stops paging once the pages loaded cover the total and the list already holds more
        // rows than the total, which is the footer added after the last page.
        if(isLoadComplete(currentPage - 1,totalRecords) && multiTypeAdapter.getItemCount() > totalRecords){
            // E.g. with 25 records and 10 per page, after three pages currentPage is 4 and
            // isLoadComplete(3, 25) is 30 >= 25; the adapter holds 26 rows, so no request is made.
            return;
        }
        swipeToLoadLayout.setLoadingMore(true);
        // LOADINGMORE makes getData's success append to the list instead of clearing it.
        REFRESH_TYPE = LOADINGMORE;
        getData();
    }


    private void initSetupView(){
        registerClickFinish(tvMv.getIvBack());
        // setupRefresh runs before setUpListview creates userList and the adapter. This works only
        // because the Android main-thread scheduler delivers getData's result as a posted task,
        // after onCreate returns.
        setupRefresh();
        setUpListview();
    }

    private void setUpListview(){

        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 列表之后的条目（如底部提示）占满整行
                if (position >= userList.size()) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        rvContent.setLayoutManager(layoutManager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decoration = new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_shu_line));
        rvContent.addItemDecoration(decoration);
        multiTypeAdapter = new MultiTypeAdapter();
        AllMVView allMVView = new AllMVView();
        allMVView.setItemClickListener(new AllMVView.ItemClickListener() {
            @Override
            public void clickItem(MV mv) {
                // The screen opened here is MVPlayerActivity, which receives the MV's id, URL and
                // image under music_id, mv_url and music_img; any music already playing is stopped
                // after the activity is started.
                Intent intent = new Intent(getActivity(), MVPlayerActivity.class);
                intent.putExtra("music_id",mv.getId());
                intent.putExtra("mv_url",mv.getMv_url());
                intent.putExtra("music_img",mv.getMimg());

                startActivity(intent);
                Module.getIns().getMusicPlay().stopIfPlaying();
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        // Both item types are registered before userList is set as the items, so footer rows and
        // MV rows can each be bound.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class,footViewBinder);
        multiTypeAdapter.register(MV.class,allMVView);
        userList = new ArrayList();
        // getData and its error path change userList and then call notifyDataSetChanged to redraw
        // the grid.
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }


    /**
     * Null until the first banner loads, which is why onResume and onPause check it.
     */
    BannerHelper bannerHelper;
    private PictureParameterStyle getNumStyle() {
        PictureParameterStyle whiteStyle = new PictureParameterStyle();
        whiteStyle.isChangeStatusBarFontColor = false;
        whiteStyle.isOpenCompletedNumStyle = false;
        whiteStyle.isOpenCheckNumStyle = true;

        whiteStyle.pictureStatusBarColor = getResources().getColor(R.color.colorPrimary);
        whiteStyle.pictureTitleBarBackgroundColor = getResources().getColor(R.color.colorPrimary);

        whiteStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        whiteStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        whiteStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        whiteStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        whiteStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.white);
        whiteStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.white);
        whiteStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        whiteStyle.pictureCheckedStyle = R.drawable.picture_checkbox_num_selector;
        whiteStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        whiteStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval_blue;

        whiteStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_blue);
        whiteStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        whiteStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        whiteStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        whiteStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);

        whiteStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        whiteStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        whiteStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        whiteStyle.pictureExternalPreviewGonePreviewDelete = true;
        return whiteStyle;
    }



    private void getData(){
        Module.getIns().getOtherAction()
                .getAllMv(currentPage,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<MV>>>() {

                    @Override
                    public void success(ResList<List<MV>> resList) throws Exception {

                        // A refresh stops the pull spinner and drops the old rows, including any
                        // footer; a load-more only stops its spinner and appends.
                        if(REFRESH_TYPE == REFRESHING){
                            swipeToLoadLayout.setRefreshing(false);
                            userList.clear();
                        }
                        else{
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // The total is taken from each page, so a changed server count affects the
                        // next isLoadComplete check.
                        totalRecords = resList.totalRecords;
                        userList.addAll(resList.list);
                        // The footer is added once the pages loaded cover the total; e.g. 25
                        // records with a page size of 10 get the footer after page 3.
                        if(isLoadComplete(currentPage,totalRecords)){
                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                            // A refresh that returns no records, e.g. total 0 so isLoadComplete(1,
                            // 0) is 10 >= 0, leaves the list empty, and the footer gets its own
                            // text; otherwise the footer's text is left unset here.
                            if(userList.size()<=0){
                                footViewItem.text = "没有任何推荐";
                            }

                            userList.add(footViewItem);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                        // Raised only on success, so after a failed request the next load-more
                        // asks for the same page again.
                        currentPage++;
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        if(REFRESH_TYPE == REFRESHING) swipeToLoadLayout.setRefreshing(false);
                        else swipeToLoadLayout.setLoadingMore(false);
                        // An error replaces the list with one error footer only when the adapter
                        // has no items; rows already shown stay, and no footer is added.
                        if(multiTypeAdapter.getItemCount() <= 0){
                            userList.clear();
                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();

                            footViewItem.text = "加载错误";
                            userList.add(footViewItem);
                        }

                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(bannerHelper != null)
            bannerHelper.setBanner(true);
        // The play bar is set up on every resume and taken down in onStop, so it is only attached
        // while the screen can be seen; resumePlay is also called on every resume, including after
        // a tap stopped music to open an MV.
        playBarHelp.init();
        Module.getIns().getMusicPlay().resumePlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playBarHelp.remove();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(bannerHelper != null)
            bannerHelper.setBanner(false);
    }


    /**
     * Returns true when currentPage pages cover the total, e.g. page 3 with 10 per page and 25
     * or 30 records.
     */
    public boolean isLoadComplete(int currentPage,int totalRecord){
        // Uses the class's pageSize of 10; e.g. isLoadComplete(2, 25) is 20 >= 25, which is false,
        // so page 3 is still fetched.
        return currentPage * pageSize >= totalRecord;
    }
}
