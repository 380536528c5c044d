/*
 * Shows the singers of one type in a paged RecyclerView with a divider between rows. The type
 * comes from the arguments set by newInstance and is read in onCreate; onViewCreated builds the
 * list and requests page 1. refresh and loadMore are public and take the SwipeToLoadLayout from
 * the caller, keeping it in a field so the reply handlers in getData can stop its spinners. The
 * paging fields are set before getData and read when its reply arrives, and currentPage names the
 * next page to request.
 */
package com.talbelix.music.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.ui.rv.SingerView;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A simple {@link Fragment} subclass. Use the {@link SingerListFragment#newInstance} factory method
 * to create an instance of this fragment.
 */
public class SingerListFragment extends Fragment {
    /**
     * Arguments key for the singer type id. It is read into singerType and used as the type for every
     * getSinger request.
     */
    private static final String ARG_SINGER_TYPE = "singer_type";
    /**
     * Key for an optional second string argument; the two-argument newInstance stores it and
     * onCreate reads it into mParam2.
     */
    private static final String ARG_PARAM2 = "param2";

    private String singerType;
    private String mParam2;

    /**
     * Null until refresh or loadMore hands one in; the reply handlers use it to stop the refresh
     * or load-more spinner.
     */
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rvSinger;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Adapter items: Singer rows, plus a trailing FootViewItem once the end is reached or after a
     * load error on an empty list.
     */
    private List singerList;

    private int totalRecords = 0;
    private int pageSize = 20;
    private int currentPage = 1;
    private int REFRESHING = 1;
    private int LOADING_MORE = 2;
    private int REFRESH_TYPE = REFRESHING;

    public SingerListFragment() {
        // Required empty public constructor
    }


    /**
     * Puts the type id into the arguments so that onCreate can read it, including when the
     * fragment is recreated from those arguments.
     */
    public static SingerListFragment newInstance(String singerType) {
        SingerListFragment fragment = new SingerListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SINGER_TYPE, singerType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory, plus the second value stored under ARG_PARAM2.
     */
    public static SingerListFragment newInstance(String singerType, String param2) {
        SingerListFragment fragment = new SingerListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SINGER_TYPE, singerType);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments singerType stays null, and every request is sent with a null type.
        if (getArguments() != null) {
            singerType = getArguments().getString(ARG_SINGER_TYPE);
            mParam2 = getArguments().getString(ARG_PARAM2);
            currentPage = 1;
            totalRecords = 0;
            REFRESH_TYPE = REFRESHING;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_old_singer_list, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The first load runs before any refresh or loadMore call. At that point swipeToLoadLayout
        // is still null, so the success and error handlers skip it while it is null.
        getData();
    }

    /**
     * Requests page currentPage of pageSize singers for singerType; there is no stale-type check
     * as in the activity, because singerType is only assigned in onCreate.
     */
    private void getData() {
        Module.getIns().getOtherAction().getSinger(singerType, currentPage, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new MyObserver<ResList<List<Singer>>>() {
                @Override public void success(ResList<List<Singer>> listResList) throws Exception {
                    super.success(listResList);
                    // Refresh replies replace the rows; load-more replies append to them.
                    if (REFRESH_TYPE == REFRESHING) {
                        if (swipeToLoadLayout != null) swipeToLoadLayout.setRefreshing(false);
                        singerList.clear();
                    } else {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    totalRecords = listResList.totalRecords;
                    singerList.addAll(listResList.list);
                    // The footer is added once currentPage * pageSize reaches totalRecords.
                    // Example: page 3 with 55 records gives a footer.
                    if (isLoadComplete(currentPage, totalRecords)) {
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        // Only an empty result sets the footer text here, e.g. totalRecords 0 on
                        // page 1 gives 20 >= 0 and no rows.
                        if (singerList.size() <= 0) {
                            footViewItem.text = "没有数据";
                        }
                        singerList.add(footViewItem);
                    }
                    multiTypeAdapter.notifyDataSetChanged();
                    // Advanced only on success, so after a failure the same page is requested
                    // again.
                    currentPage++;
                }

                @Override public void error(ErrorHintException e) throws Exception {
                    super.error(e);
                    if (REFRESH_TYPE == REFRESHING) {
                        if (swipeToLoadLayout != null) swipeToLoadLayout.setRefreshing(false);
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

    private void initView(View view) {
        rvSinger = view.findViewById(R.id.swipe_target);
        rvSinger.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSinger.setItemAnimator(new DefaultItemAnimator());
        // Each row gets a vertical divider drawn from shape_heng_line_two.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(),
            DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvSinger.addItemDecoration(itemDecoration);
        multiTypeAdapter = new MultiTypeAdapter();
        SingerView singerView = new SingerView();
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Singer.class, singerView);
        // The list given to setItems is the one getData clears and fills before calling
        // notifyDataSetChanged.
        singerList = new ArrayList();
        multiTypeAdapter.setItems(singerList);
        rvSinger.setAdapter(multiTypeAdapter);
    }

    //刷新数据
    public void refresh(SwipeToLoadLayout swipeToLoadLayout) {
        // Keeps the caller's layout so that the reply handlers can stop its refresh spinner.
        this.swipeToLoadLayout = swipeToLoadLayout;
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    //加载更多
    public void loadMore(SwipeToLoadLayout swipeToLoadLayout) {
        // Stored for the reply handlers, which stop this layout's load-more spinner.
        this.swipeToLoadLayout = swipeToLoadLayout;
        // Returns early only when the last loaded page reached the end and the footer is already
        // there (item count greater than totalRecords).
        if (isLoadComplete(currentPage - 1, totalRecords)) {
            // Example: with pages 1 and 2 loaded and 40 records, currentPage is 3 and (3-1)*20 =
            // 40 >= 40, and 40 rows plus the footer make 41 > 40, so no request is made; with 50
            // records, 40 >= 50 fails and page 3 is requested.
            if (multiTypeAdapter.getItemCount() > totalRecords) {
                return;
            }
        }
        // Switching to load-more mode makes the reply append rather than replace.
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    //是否加载完成
    public boolean isLoadComplete(int currentPage, int totalRecords) {
        // True when the given page count times pageSize reaches totalRecords; a total of zero
        // counts as complete on page 1.
        return currentPage * pageSize >= totalRecords;
    }
}
