/*
 * Shows a paged, pull-to-refresh list of albums for the id given to newInstance, fetched pageSize
 * (20) at a time through getSingerAlbum. initView wires the swipe layout's refresh and load-more
 * gestures to setupRefresh and loadMore. Those set currentPage, totalRecords and REFRESH_TYPE
 * before calling getData. The observer then reads the same fields on the main thread to replace or
 * extend albumList, add a footer item once every record is covered, and notify the adapter.
 * albumList is handed to the adapter with setItems and changed in place afterwards, and tapping an
 * album opens its detail screen.
 */
package com.talbelix.music.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.base.BaseFragment;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的专辑
 */

public class MyAlbumListFg extends BaseFragment {
    public final String TAG = "专辑";
    /**
     * Bundle key that newInstance writes the id under and onCreate reads it back from, so both
     * must use this constant.
     */
    private static final String YID = "KKGddKER";

    /**
     * Sent as the first argument of every getSingerAlbum call, together with currentPage and
     * pageSize.
     */
    private String yid;
    private int totalRecords = 0;
    private int pageSize = 20;
    private int currentPage = 1;
    private int REFRESHING = 1;
    private int LOADING_MORE = 2;
    /**
     * Records which gesture started the pending request; success and error both read it to pick
     * which spinner to stop, and success uses it to decide whether albumList is cleared before the
     * new page is added.
     */
    private int REFRESH_TYPE = REFRESHING;
    private RecyclerView rvContent;
    private SwipeToLoadLayout swipeToLoadLayout;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Holds Album entries followed, when the list is complete or the load failed, by a
     * FootViewBinder.FootViewItem; the adapter picks the binder for each entry by its class.
     */
    private List albumList;
    private View view_bottom;

    public static MyAlbumListFg newInstance(String otherId) {

        MyAlbumListFg fg = new MyAlbumListFg();
        Bundle b = new Bundle();
        b.putString(YID, otherId);
        fg.setArguments(b);
        return fg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging state is reset only when arguments exist, which newInstance always supplies.
        if (getArguments() != null) {
            yid = getArguments().getString(YID);
            currentPage = 1;
            totalRecords = 0;
            REFRESH_TYPE = REFRESHING;
        }
        // Created here rather than in initView, so loaded items outlive a destroyed and recreated
        // view.
        albumList = new ArrayList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_song_list_fg2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Fetches only when nothing has been loaded, so a recreated view reuses the existing items
        // instead of requesting page 1 again.
        if (albumList.isEmpty()) {
            getData();
        }
    }

    /**
     * Requests page currentPage of the album list and handles the reply on the main thread,
     * because the handlers touch views and the adapter.
     */
    private void getData() {
        Module.getIns().getOtherAction().getSingerAlbum(yid, currentPage, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Album>>>() {
                    @Override
                    public void success(ResList<List<Album>> listResList) throws Exception {

                        // On a refresh the old items are dropped only now that the reply has
                        // arrived, so the list stays visible while the request is pending.
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                            albumList.clear();
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        totalRecords = listResList.totalRecords;
                        albumList.addAll(listResList.list);
                        // Adds the footer once the pages fetched so far cover totalRecords,
                        // e.g. page 2 of 20 with 35 or 40 records.
                        if (isLoadComplete(currentPage, totalRecords)) {
                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                            // The "没有数据" text is set only when the reply held no albums; otherwise
                            // the footer keeps FootViewItem's own default text.
                            if (albumList.size() <= 0) {
                                footViewItem.text = "没有数据";
                            }
                            albumList.add(footViewItem);
                        }
                        // When there are 7 records or fewer, view_bottom is made visible; nothing
                        // shown here hides it again.
                        if (totalRecords <= 7) {
                            view_bottom.setVisibility(View.VISIBLE);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                        // currentPage advances only on success, so after an error the next
                        // load-more asks for the same page again.
                        currentPage += 1;
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // Existing items are kept on a failed request; the "加载错误" footer replaces
                        // the list only when nothing is shown yet.
                        if (multiTypeAdapter.getItemCount() <= 0) {
                            albumList.clear();
                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                            footViewItem.text = "加载错误";
                            albumList.add(footViewItem);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initView(View view) {
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        rvContent = view.findViewById(R.id.swipe_target2);
        view_bottom = view.findViewById(R.id.view_bottom);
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
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Draws shape_heng_line_two as the divider between vertical rows.
        dividerItemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(dividerItemDecoration);
        multiTypeAdapter = new MultiTypeAdapter();
        MyAlbumView myAlbumView = new MyAlbumView();
        myAlbumView.setCallback(new MyAlbumView.Callback() {
            @Override
            public void clickItem(Album album) {
                // The numeric id is turned into a string by concatenating it with an empty string.
                JumpActivityHelp.jumpToAlbumDetail(getActivity(), album.getId() + "");
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        // Both item classes must be registered before setItems, or the adapter has no binder for a
        // footer or album entry.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Album.class, myAlbumView);
        multiTypeAdapter.setItems(albumList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void setupRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        // Restarts paging from page 1; success then clears albumList because REFRESH_TYPE is
        // REFRESHING.
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    private void loadMore() {
        // currentPage already names the next page here. With 35 records, after page 1 it is 2: 40
        // >= 35 holds, but there are 20 items, not more than 35, so page 2 is fetched. After page
        // 2 it is 3, and 35 albums plus the footer make 36 > 35, so no request is made.
        if (isLoadComplete(currentPage, totalRecords) && multiTypeAdapter.getItemCount() > totalRecords) {
            return;
        }
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    /**
     * True when currentPage pages of pageSize items cover totalRecords, e.g. 3 * 20 >= 55.
     */
    public boolean isLoadComplete(int currentPage, int totalRecords) {
        return currentPage * pageSize >= totalRecords;
    }
}
