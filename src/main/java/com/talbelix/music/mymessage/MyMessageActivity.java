/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more, fetching each page
 * through the primary user action and appending it to one list that backs the adapter. refresh()
 * and loadMore() set the page counters and REFRESH_TYPE before calling getData(). The asynchronous
 * callbacks read REFRESH_TYPE to decide whether to clear the list and which loading indicator to
 * stop. A footer item marks the end of data or a load error. Tapping a message sends a read
 * request and then redraws that row.
 */
package com.talbelix.music.mymessage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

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
import com.talbelix.music.data.bean.Msg;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.base.ItemCallback;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MyMessageActivity extends BaseActivity {
    /**
     * Taken from the last successful response and reset to 0 on refresh; together with currentPage
     * it decides when paging is complete.
     */
    private int totalRecords = 0;
    private int pageSize = 20;
    /**
     * One-based page requested next; it advances only after a successful load, so a failed request
     * leaves it unchanged and the next attempt asks for the same page.
     */
    private int currentPage = 1;
    private int REFRESHING = 1;
    private int LOADING_MORE = 2;
    /**
     * Records which kind of request is in flight; it starts as REFRESHING, so the first load from
     * onCreate clears the list the same way a pull-to-refresh does.
     */
    private int REFRESH_TYPE = REFRESHING;
    private ToolbarOne toolbarMsg;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rvMsg;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * The same list instance is handed to the adapter through setItems and mixes Msg rows with
     * footer items; the callbacks change it in place and then notify the adapter.
     */
    private List msgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_my_message);
        initView();
        toolbarMsg.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        getData();
    }

    private void getData() {
        Module.getIns().getPrimaryUserAction().refreshMyMessage3(currentPage, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Msg>>>() {
                    @Override
                    public void success(ResList<List<Msg>> listResList) throws Exception {
                        super.success(listResList);
                        // A refresh replaces the rows, so the old ones are cleared only when the
                        // new page arrives; a load-more keeps the existing rows and appends to
                        // them.
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                            msgList.clear();
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        totalRecords = listResList.totalRecords;
                        msgList.addAll(listResList.list);
                        // Adds the footer once currentPage * pageSize reaches totalRecords,
                        // e.g. page 2 with 20 per page and 40 total, or a short last page such as
                        // 35 total.
                        if (isLoadComplete(currentPage, totalRecords)) {
                            FootViewBinder.FootViewItem viewItem = new FootViewBinder.FootViewItem();
                            // With nothing loaded, for example totalRecords 0 on page 1 (1*20 >=
                            // 0), the footer carries an empty-state text instead of the plain end
                            // marker.
                            if (msgList.size() <= 0) {
                                viewItem.text = "没有数据";
                            }
                            msgList.add(viewItem);
                        }

                        multiTypeAdapter.notifyDataSetChanged();
                        // Incremented after the completion check so that the check uses the page
                        // just received.
                        currentPage++;

                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // The error footer replaces the content only when there are no rows at
                        // all; otherwise the loaded rows stay visible and currentPage is kept for
                        // a retry.
                        if (multiTypeAdapter.getItemCount() <= 0) {
                            msgList.clear();
                            FootViewBinder.FootViewItem viewItem = new FootViewBinder.FootViewItem();
                            viewItem.text = "加载错误";
                            msgList.add(viewItem);
                        }


                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initView() {
        toolbarMsg = findViewById(R.id.toolbar_msg);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setLoadMoreEnabled(true);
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
        rvMsg = findViewById(R.id.swipe_target);
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        rvMsg.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_heng_line_two);
        itemDecoration.setDrawable(drawable);
        rvMsg.addItemDecoration(itemDecoration);
        multiTypeAdapter = new MultiTypeAdapter();
        MyMessageView myMessageView = new MyMessageView();
        myMessageView.setItemCallback(new ItemCallback<Msg>() {
            @Override
            public void clickItemListener(final Msg item, final int position, int source) {
                Module.getIns().getPrimaryUserAction().readMessage(item.getId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver<String>() {
                            @Override
                            public void complete() {
                                // Runs only after the read request completes; passing the item as
                                // payload redraws just that row in its read style.
                                item.setIsread(1);
                                multiTypeAdapter.notifyItemChanged(position, item);
                            }
                        });
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        // Both item types must be registered before binding, because msgList holds Msg rows and
        // footer items together.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Msg.class, myMessageView);
        msgList = new ArrayList();
        multiTypeAdapter.setItems(msgList);
        rvMsg.setAdapter(multiTypeAdapter);
    }

    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        // Returning to page 1 with no known total makes the next response clear the list and
        // restart paging.
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    private void loadMore() {
        if (isLoadComplete(currentPage, totalRecords)) {
            // After the last page a footer has been appended, so the item count exceeds
            // totalRecords (for example 35 messages plus a footer is 36 > 35), and no further
            // request is made.
            if (multiTypeAdapter.getItemCount() > totalRecords) {
                return;
            }
        }
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    /**
     * True once the pages up to currentPage cover totalRecords, including a short last page.
     */
    private boolean isLoadComplete(int currentPage, int totalRecords) {
        return currentPage * pageSize >= totalRecords;
    }


}
