/*
 * Shows a paged list of report reasons, lets the user pick one, and submits a report against the
 * target described by the launching intent's extras. onCreate reads the extras, wires the views
 * and adapter, then fetches the first page. getData either replaces or appends to the shared
 * reportList depending on REFRESH_TYPE, and advances currentPage after each successful page;
 * refresh resets the paging state, while loadMore first checks isLoadComplete. Submitting needs a
 * chosen reportId and passes through a confirm dialog, then a loading dialog, then a result toast.
 */
package com.talbelix.music.social;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.talbelix.music.data.bean.Reporter;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.social.comment.ReportView;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.HintOneDialog;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ReportActivity extends BaseActivity {

    private ToolbarOne toolbarOne;
    private TextView tvCommit;
    private RecyclerView rvContent;
    private SwipeToLoadLayout swipeToLoadLayout;

    MultiTypeAdapter multiTypeAdapter;
    /**
     * Holds both Reporter rows and, after a failed first load, a FootViewItem error row; the same
     * instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    List reportList;
    // -1 until the user picks a report type
    private int reportId = -1;

    /**
     * Set from each successful response; while it is 0 and currentPage is 1, isLoadComplete still
     * returns false, so paging can begin.
     */
    private int totalRecords = 0;
    private int pageSize = 20;
    private int currentPage = 1;
    private int REFRESHING = 1;
    private int LOADING_MORE = 2;
    /**
     * Picks which spinner a finished request stops and whether a successful result replaces or
     * extends the list.
     */
    private int REFRESH_TYPE = REFRESHING;
    /**
     * These three extras are passed unchanged to reportComment on submit.
     */
    private String uid2;
    private int reportType;
    private String reportContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Must run before anything that submits, because the report needs uid2, reportType and
        // reportContent.
        getIntentData();
        // initView has to precede setRecyclerView and registerClickFinish, which use rvContent and
        // toolbarOne that it looks up.
        initView();
        setRecyclerView();
        registerClickFinish(toolbarOne.getIvBack());
        // Runs last because its callbacks use reportList and multiTypeAdapter, which
        // setRecyclerView creates.
        getData();
    }

    private void getIntentData() {
        uid2 = getIntent().getStringExtra("uid2");
        // Falls back to 0 when the launching intent carries no "type" extra.
        reportType = getIntent().getIntExtra("type", 0);
        reportContent = getIntent().getStringExtra("content");
    }

    protected void initView() {
        toolbarOne = findViewById(R.id.to_report);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        tvCommit = findViewById(R.id.tv_commit);
        rvContent = findViewById(R.id.swipe_target);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any negative id blocks submission, and the user is asked to choose a report
                // type.
                if (reportId < 0) {
                    ToastManage.getInstance().showToast((Context) getContext(), "请选择举报类型");
                } else {
                    submitReport();
                }
            }
        });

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
    }

    private void submitReport() {
        HintOneDialog hintOneDialog = new HintOneDialog(getContext(), true, null);
        hintOneDialog.setDialog("确认举报?", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog is closed before the non-cancelable loading dialog appears,
                // so the two are never shown together.
                hintOneDialog.dismiss();
                LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
                loadingDialog.show("正在提交举报");
                // The id is sent as a string, and callbacks are moved to the main thread because
                // they dismiss dialogs and show toasts.
                Module.getIns().getPrimaryUserAction().reportComment(uid2, reportId + "", reportType, reportContent)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver<BCResult<String>>() {
                            @Override
                            public void success(BCResult<String> stringBCResult) throws Exception {
                                super.success(stringBCResult);
                                loadingDialog.dismiss();
                                // Only code 200 counts as success; a completed request with any
                                // other code shows the failure toast.
                                if (stringBCResult.code == 200) {
                                    ToastManage.getInstance().showToast((Context) getContext(), "举报成功");
                                } else {
                                    ToastManage.getInstance().showToast((Context) getContext(), "举报失败");
                                }
                            }

                            @Override
                            public void error(ErrorHintException e) throws Exception {
                                // The loading dialog is also dismissed on error so it does not
                                // stay on screen after a failed request.
                                loadingDialog.dismiss();
                                ToastManage.getInstance().showToast((Context) getContext(), "举报失败");
                            }
                        });
            }
        });
        hintOneDialog.show();
    }

    private void getData() {
        Module.getIns().getPrimaryUserAction().getReportList(currentPage, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Reporter>>>() {
                    @Override
                    public void success(ResList<List<Reporter>> listResList) throws Exception {
                        super.success(listResList);
                        // A refresh always clears the list, while a load-more clears it only when
                        // currentPage is still 1. For example, if the first load failed and left
                        // only the error row, a later load-more asks for page 1 and replaces that
                        // row.
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                            reportList.clear();
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                            if (currentPage == 1) {
                                reportList.clear();
                            }
                        }
                        totalRecords = listResList.totalRecords;
                        reportList.addAll(listResList.list);
                        multiTypeAdapter.notifyDataSetChanged();
                        // currentPage now points at the next page to request; the error path
                        // leaves it unchanged, so a retry asks for the same page again.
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
                        // The error row is added only when nothing is shown yet, so rows loaded
                        // earlier stay visible after a failed load-more.
                        if (multiTypeAdapter.getItemCount() <= 0) {
                            reportList.clear();
                            FootViewBinder.FootViewItem model = new FootViewBinder.FootViewItem();
                            model.text = "加载错误";
                            reportList.add(model);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void setRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(dividerItemDecoration);

        multiTypeAdapter = new MultiTypeAdapter();
        ReportView reportView = new ReportView();
        // Tapping a row only records its id as the selection; nothing is sent until the commit
        // button is pressed.
        reportView.setItemCallback(new ReportView.ItemCallback() {
            @Override
            public void clickItemListener(Reporter reporter) {
                reportId = reporter.getId();
                Log.d("reportId", "reportId: " + reportId);
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        // Every object put into reportList must be one of the two registered classes, Reporter or
        // FootViewItem.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Reporter.class, reportView);

        reportList = new ArrayList<>();
        multiTypeAdapter.setItems(reportList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    /**
     * Resetting currentPage to 1 and totalRecords to 0 makes the next request fetch the first page
     * and keeps isLoadComplete false until it returns.
     */
    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    private void loadMore() {
        // Stops once the pages already loaded cover totalRecords. E.g. with 40 records after two
        // pages currentPage is 3, so 40 >= 40 and loading stops.
        if (isLoadComplete(currentPage, totalRecords)) {
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        swipeToLoadLayout.setLoadingMore(true);
        // Makes the success callback append the page instead of clearing the list.
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    /**
     * The currentPage > 1 guard means nothing counts as complete before a page has loaded. With 45
     * records and pageSize 20, currentPage 3 gives 40 < 45, so page 3 loads; currentPage 4 then
     * gives 60 >= 45, so loading stops.
     */
    private boolean isLoadComplete(int currentPage, int totalRecords) {
        // currentPage is the next page to load, so currentPage - 1 pages are already loaded.
        return currentPage > 1 && ((currentPage - 1) * pageSize) >= totalRecords;
    }

}
