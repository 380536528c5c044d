/*
 * Shows the EaseUser list cached under the "contactAsk" key in a pull-to-refresh list, with
 * MsgView binding each item. initData reloads that cache into the adapter. It runs at creation, on
 * every resume, on each pull-to-refresh and whenever a "newMsg" event is posted on LiveEventBus.
 * Only pull-to-refresh is enabled in the layout.
 */
package com.talbelix.music.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.haohaohu.cachemanage.CacheUtil;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeui.domain.EaseUser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talbelix.music.R;
import com.talbelix.music.chat.model.FriendData;
import com.talbelix.music.ui.base.BaseActivity;
import com.talredor.simpleview.ToolbarOne;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class SystemMsgActivity extends BaseActivity {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rvMsg;
    private ToolbarOne toolbarOne;

    private MultiTypeAdapter multiTypeAdapter;

    /**
     * Starts this screen from any Context; TuFriendView calls it when its first row is tapped.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context,SystemMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        // The event observer is registered before the first initData. onResume loads the cache
        // again right after onCreate, so a normal start reads it twice.
        initView();
        registerClickFinish(toolbarOne);
        notifyData();
        initData();
    }

    private void initData() {
        // If nothing is cached under "contactAsk", the adapter keeps its current items, but the
        // refresh spinner is still stopped below.
        FriendData friendData = CacheUtil.get("contactAsk", FriendData.class);
        if(friendData!=null){
            // A null or empty cached list clears the adapter's current items.
            if(friendData.getEaseUsers() != null && friendData.getEaseUsers().size()>0){
                multiTypeAdapter.setItems(friendData.getEaseUsers());
                multiTypeAdapter.notifyDataSetChanged();
            } else {
                multiTypeAdapter.setItems(new ArrayList<EaseUser>());
                multiTypeAdapter.notifyDataSetChanged();
            }
        }
        // This runs on every path, so a pull-to-refresh always ends even when the cache is empty.
        swipeToLoadLayout.setRefreshing(false);
    }

    private void notifyData() {
        // Observing with this activity as the LifecycleOwner ties the subscription to its
        // lifecycle. The String payload is ignored, and any event reloads the cache.
        LiveEventBus.get("newMsg", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        initData();
                    }
                });
    }



    private void initView() {
        toolbarOne = findViewById(R.id.tv_tq);
        rvMsg = findViewById(R.id.swipe_target);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);


        // Load-more is switched off, leaving pull-to-refresh as the only gesture.
        swipeToLoadLayout.setLoadMoreEnabled(false);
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
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        rvMsg.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();
        rvMsg.setAdapter(multiTypeAdapter);
        // MsgView gets this activity through setActivity and is the binder for every EaseUser item
        // in the adapter.
        MsgView msgView = new MsgView();
        msgView.setActivity(this);
        multiTypeAdapter.register(EaseUser.class, msgView);
    }



    private void loadMore() {
    }

    private void refresh() {
        // The cache read in initData returns directly, so setRefreshing(true) is followed at once
        // by initData's setRefreshing(false).
        swipeToLoadLayout.setRefreshing(true);
        initData();
    }

    /**
     * Public so item binders that hold this activity can show a message through ToastUtils.
     */
    public void showToast(String msg){
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
