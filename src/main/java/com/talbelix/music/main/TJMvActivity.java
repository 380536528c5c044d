/*
 * Shows a paged grid of recommended music videos under a banner, with a play bar. onCreate binds
 * the views and builds the play bar helper. initSetupView then starts the first banner and page
 * requests before setUpListview creates userList and the adapter. This works because results are
 * delivered on the main thread, so they arrive only after onCreate returns. Pull-down and pull-up
 * both end in getData, which shares currentPage, totalRecords and REFRESH_TYPE with loadMore and
 * appends a footer item once the last page arrives.
 */
package com.talbelix.music.main;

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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.homepage.MVView2;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class TJMvActivity extends BaseActivity {

    private ToolbarOne tvMv;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ConvenientBanner cbBanner;
    private RecyclerView rvContent;
    private View playBar;
    /**
     * Total count reported by the latest successful response; stays 0 until one arrives.
     */
    private int totalRecords = 0;
    private int pageSize = 10;
    /**
     * Next page to request; getData advances it only after a successful response, so currentPage -
     * 1 is the last page loaded.
     */
    private int currentPage = 1;
    private int REFRESHING = 1;
    private int LOADINGMORE = 2;
    /**
     * Tells getData's callbacks which indicator to stop and whether to clear the list before
     * adding results.
     */
    private int REFRESH_TYPE = REFRESHING;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Raw list shared with the adapter, so it holds Music entries and footer items side by side.
     */
    List userList;
    BannerHelper bannerHelper;
    PlayBarHelp playBarHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_tj);
        initView();
        // Needs playBar, so it must come after initView.
        playBarHelp = new PlayBarHelp(getContext(),playBar);
        initSetupView();
    }

    private void getBanner(){
        // Failures are ignored, so bannerHelper stays null until a success, and the null checks in
        // onResume and onPause skip it until then.
        Module.getIns().getOtherAction().getBanner(2).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<com.talbelix.music.data.bean.model.Banner>() {
                    @Override
                    public void success(com.talbelix.music.data.bean.model.Banner data) throws Exception {
                        // Each successful refresh replaces the helper with a new one bound to the
                        // same banner view.
                        bannerHelper = new BannerHelper(cbBanner,data);
                    }

                    @Override
                    public void error(ErrorHintException errorHintException) throws Exception {
                    }
                });
    }

    private void initView(){
        tvMv =findViewById(R.id.tv_mv);
        swipeToLoadLayout =findViewById(R.id.swipeToLoadLayout);
        cbBanner =findViewById(R.id.cb_banner);
        rvContent =findViewById(R.id.rv_content);
        playBar = findViewById(R.id.paly_bar);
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



    /**
     * Resets paging so the next response is page 1 and replaces the list instead of extending it.
     */
    private void setupRefresh() {
        // Also shows the spinner for the first load from initSetupView, when no pull gesture
        // started it.
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getBanner();
        getData();
    }

    /**
     * Skips the request only when the last loaded page reached totalRecords and the adapter
     * holds more items than that, which is the appended footer. For example, 30 records plus a
     * footer gives a count of 31 and stops here.
     */
    private void loadMore() {
        // After three full pages currentPage is 4, so page 3 is tested: 3 * 10 >= 30.
        if (isLoadComplete(currentPage - 1, totalRecords) &&
                multiTypeAdapter.getItemCount() > totalRecords) {
            return;
        }
        // A failed request leaves currentPage unchanged, so the next pull asks for the same page
        // again.
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADINGMORE;
        getData();
    }

    private void initSetupView(){
        registerClickFinish(tvMv.getIvBack());
        setupRefresh();
        setUpListview();

    }
    private void setUpListview() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        // A position at or past userList.size() spans all three columns; every other position
        // takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position>=userList.size()){
                    return gridLayoutManager.getSpanCount();
                }else {
                    return 1;
                }

            }
        });
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        // Orientation 0 is DividerItemDecoration.HORIZONTAL, so the drawable is placed between
        // items that sit side by side.
        DividerItemDecoration dividerItemDecoration= new DividerItemDecoration(this,0);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_shu_line));
        rvContent.addItemDecoration(dividerItemDecoration);
        multiTypeAdapter = new MultiTypeAdapter();
        MVView2 tjmvView = new MVView2();
        tjmvView.setItemClickListener(new MVView2.ItemClickListener() {
            @Override
            public void clickItem(Music music) {
                // Plays the video in PictureSelector's external player, using the URL that
                // YJUtils.getCompleteURL builds from getMurl(). It then stops any music that is
                // playing.
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setPictureStyle(getNumStyle())
                        .externalPictureVideo(YJUtils.getCompleteURL(music.getMurl()));
                Module.getIns().getMusicPlay().stopIfPlaying();
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        // MultiTypeAdapter chooses the binder by the item's class, so footer items and Music
        // entries render differently in the same list.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class,footViewBinder);
        multiTypeAdapter.register(Music.class,tjmvView);
        userList = new ArrayList();
        // The adapter keeps this list object, and getData changes it in place, so userList must
        // not be reassigned afterwards.
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    /**
     * Builds a new style object for each click, with colours and icons from resources. It sets
     * pictureExternalPreviewGonePreviewDelete to true for the external preview.
     */
    private PictureParameterStyle getNumStyle() {
        PictureParameterStyle numberStyle = new PictureParameterStyle();
        numberStyle.isChangeStatusBarFontColor = false;
        numberStyle.isOpenCompletedNumStyle = false;
        numberStyle.isOpenCheckNumStyle = true;
        numberStyle.pictureStatusBarColor = getResources().getColor(R.color.colorPrimary);
        numberStyle.pictureTitleBarBackgroundColor = getResources().getColor(R.color.colorPrimary); //标题栏背景色
        numberStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up; //标题栏上拉箭头
        numberStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down; //标题栏下拉箭头
        numberStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;//相册列表点
        numberStyle.pictureLeftBackIcon = R.drawable.picture_icon_back; //返回箭头
        numberStyle.pictureTitleTextColor =ContextCompat.getColor(getContext(), R.color.white);
        numberStyle.pictureCancelTextColor= ContextCompat.getColor(getContext(), R.color.white);
        numberStyle.pictureAlbumStyle=R.drawable.picture_new_item_select_bg;
        numberStyle.pictureCheckedStyle=R.drawable.picture_checkbox_num_selector;
        numberStyle.pictureBottomBgColor=ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        numberStyle.pictureCheckNumBgStyle=R.drawable.picture_num_oval_blue;
        numberStyle.picturePreviewTextColor=ContextCompat.getColor(getContext(), R.color.picture_color_blue);
        numberStyle.pictureUnPreviewTextColor=ContextCompat.getColor(getContext(), R.color.colorPrimary);
        numberStyle.pictureCompleteTextColor=ContextCompat.getColor(getContext(), R.color.colorPrimary);
        numberStyle.pictureUnCompleteTextColor=ContextCompat.getColor(getContext(),R.color.colorPrimary);
        numberStyle.picturePreviewBottomBgColor=ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        numberStyle.pictureOriginalControlStyle=R.drawable.picture_original_blue_checkbox;
        numberStyle.pictureOriginalFontColor=ContextCompat.getColor(getContext(), R.color.colorPrimary);
        numberStyle.pictureExternalPreviewDeleteStyle=R.drawable.picture_icon_delete;
        numberStyle.pictureExternalPreviewGonePreviewDelete=true;
        return numberStyle;
    }

    /**
     * Requests page currentPage of pageSize items. The callbacks use REFRESH_TYPE to choose which
     * indicator to stop.
     */
    private void getData() {
        Module.getIns().getOtherAction().getMvTJ(currentPage,pageSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<ResList<List<Music>>>() {
            @Override
            public void success(ResList<List<Music>> listResList) throws Exception {
                if (REFRESH_TYPE == REFRESHING) {
                    swipeToLoadLayout.setRefreshing(false);
                    // The list is cleared only on success, so a failed refresh keeps the old items
                    // on screen.
                    userList.clear();
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                totalRecords =listResList.totalRecords;
                userList.addAll(listResList.list);
                // With 25 records, page 3 gives 3 * 10 = 30 >= 25, so the footer is added. With 0
                // records, page 1 gives 10 >= 0 and the list is empty, so the footer gets the
                // empty-result text.
                if (isLoadComplete(currentPage, totalRecords)) {
                    FootViewBinder.FootViewItem footViewItem =
                            new FootViewBinder.FootViewItem();
                    if (userList.size() <= 0) {
                        footViewItem.text = "没有任何推荐";
                    }
                    userList.add(footViewItem);
                }
                multiTypeAdapter.notifyDataSetChanged();
                // Advances only here, so loadMore's check of currentPage - 1 refers to the page
                // just added.
                currentPage++;


            }

            @Override
            public void error(ErrorHintException errorHintException) throws Exception {
                // Adds the error footer only when the adapter holds nothing at all. A failed
                // load-more therefore keeps the items already shown.
                if (REFRESH_TYPE == REFRESHING) {
                    swipeToLoadLayout.setRefreshing(false);
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (multiTypeAdapter.getItemCount() <= 0) {
                    FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                    footViewItem.text = "加载错误";
                    userList.add(footViewItem);
                }
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The parameters shadow the fields. Callers pass the page to test, for example loadMore passes
     * the last loaded page rather than the next one.
     */
    private boolean isLoadComplete(int currentPage, int totalRecords) {
        // Complete once the pages loaded so far cover totalRecords.
        return currentPage * pageSize >= totalRecords;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes true to the banner helper on resume; onPause passes false.
        if (bannerHelper!=null){
            bannerHelper.setBanner(true);
        }
        // init here is paired with remove in onStop. Music playback is resumed through the shared
        // player each time the screen returns.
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
        if (bannerHelper!=null){
            bannerHelper.setBanner(false);
        }
    }
}
