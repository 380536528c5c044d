/*
 * Loads the user's songs page by page from getMySongCount and shows them in a RecyclerView with
 * pull-to-refresh and load-more. refresh and loadMore set the paging counters and REFRESH_TYPE,
 * then call getData. getData's observer reads REFRESH_TYPE to choose whether to clear the list and
 * which spinner to stop. musicList is one shared list read by the adapter, the observer and the
 * click handler, so initView must run before the first getData. When a song is tapped, the code
 * waits for the player's init callback, then hands the player every Music in the list together
 * with the tapped song.
 */
package com.talbelix.music.mymusic;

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
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.model.MyMusic;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.play.SimpleMusicPlayCallback;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.base.ItemCallback;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MyMusicActivity extends BaseActivity {

    private RecyclerView rvMusic;

    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Raw list mixing Music and FootViewBinder.FootViewItem entries; the adapter holds this same
     * instance, so each change must be followed by notifyDataSetChanged.
     */
    private List musicList;
    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Copied from each successful response; refresh resets it to 0.
     */
    private int totalRecords = 0;  //总记录数
    private int pageSize = 20;  //每页记录数
    /**
     * Page the next getData requests; it advances only after a success, so a failed load retries
     * the same page.
     */
    private int currentPage = 1;  //当前页
    private int REFRESHING = 1;
    private int LOADING_MORE = 2;
    /**
     * Mode of the request in flight; must be set before getData because the observer branches on
     * it.
     */
    private int REFRESH_TYPE = REFRESHING;
    private ToolbarOne toolbarMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_music);

        initView();

        toolbarMsg.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
            }
        });

        // First load uses the initial REFRESHING mode and page 1, so it clears the still-empty
        // list and stops the refresh spinner.
        getData();
    }


    private void getData() {
        // Results are delivered on the main thread because the observer changes views and the
        // adapter's list.
        Module.getIns().getPrimaryUserAction().getMySongCount(currentPage, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<MyMusic>>>() {
                    @Override
                    public void success(ResList<List<MyMusic>> resList) throws Exception {
                        super.success(resList);
                        // A refresh replaces the list; a load-more appends to it.
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                            musicList.clear();
                        } else
                            swipeToLoadLayout.setLoadingMore(false);

                        totalRecords = resList.totalRecords;
                        // Each MyMusic carries its own song list, so one page can yield more or
                        // fewer rows than pageSize.
                        List music = new ArrayList();
                        for (MyMusic item : resList.list) {
                            music.addAll(item.getMusic());
                        }
                        musicList.addAll(music);

                        // The footer is added once currentPage * pageSize reaches totalRecords,
                        // e.g. page 2 of 20 with 40 or with 35 records.
                        if (isLoadComplete(currentPage, totalRecords)) {
                            FootViewBinder.FootViewItem item = new FootViewBinder.FootViewItem();
                            // Only an empty result gets the empty-state text; otherwise the footer
                            // keeps FootViewItem's default text.
                            if (musicList.size() <= 0) {
                                item.text = "没有数据";
                            }
                            musicList.add(item);
                        }

                        multiTypeAdapter.notifyDataSetChanged();

                        // Incremented after the completeness check above, which therefore tested
                        // the page just loaded.
                        currentPage++;
                    }

                    @Override
                    public void error(ErrorHintException error) throws Exception {
                        super.error(error);

                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }

                        // The error footer replaces the content only when nothing is shown;
                        // existing rows stay untouched and the page is not advanced.
                        if (multiTypeAdapter.getItemCount() <= 0) {
                            musicList.clear();
                            FootViewBinder.FootViewItem item = new FootViewBinder.FootViewItem();
                            item.text = "加载错误";
                            musicList.add(item);
                        }
                        multiTypeAdapter.notifyDataSetChanged();

                    }
                });
    }


    private void initView() {
        toolbarMsg = findViewById(R.id.toolbar_msg);

        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        // Each swipe callback only delegates, so the paging rules live in refresh and loadMore.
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

        // swipe_target is the id SwipeToLoadLayout looks for as its scrolling child.
        rvMusic = findViewById(R.id.swipe_target);
        // 设置布局管理器
        rvMusic.setLayoutManager(new LinearLayoutManager(this));
        // 设置Item增加、移除动画
        rvMusic.setItemAnimator(new DefaultItemAnimator());
        // 添加分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvMusic.addItemDecoration(dividerItemDecoration);


        multiTypeAdapter = new MultiTypeAdapter();
        MyMusicView view = new MyMusicView();
        // The callback removes itself on onInitComplete, so each tap plays once. It filters footer
        // items out of musicList at that moment and passes the songs plus the tapped one.
        view.setItemCallback(new ItemCallback<Music>() {
            @Override
            public void clickItemListener(Music item, int position, int type) {
                Module.getIns().getMusicPlay()
                        .addMusicPlayCallback(new SimpleMusicPlayCallback() {
                            @Override
                            public void onInitComplete() {
                                Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                                List songs = new ArrayList();
                                for (Object o : musicList) {
                                    if (o instanceof Music) {
                                        songs.add(o);
                                    }
                                }
                                Module.getIns().getMusicPlay().setCurrentMusics(songs, item);
                            }
                        });
            }
        });

        FootViewBinder footViewBinder = new FootViewBinder();
        // Both item types must be registered, since musicList holds both kinds.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Music.class, view);

        musicList = new ArrayList<>();
        multiTypeAdapter.setItems(musicList);

        rvMusic.setAdapter(multiTypeAdapter);
    }

    private void refresh() {
        swipeToLoadLayout.setRefreshing(true);
        // Restarting from page 1 with no known total, so the observer's REFRESHING branch clears
        // the old rows.
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    private void loadMore() {
        // Skips the request once every page is loaded and the list already holds more rows than
        // records. For example, 35 records give 35 songs plus a footer, which is 36 rows against
        // 35, so it returns. With currentPage 3, 3*20=60 is at least 35.
        if (isLoadComplete(currentPage, totalRecords)) {  //是否已加载完成
            if (multiTypeAdapter.getItemCount() > totalRecords) {
                return;
            }
        }
        // Otherwise it shows the load-more spinner and fetches currentPage.
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    /**
     * True once currentPage * pageSize reaches totalRecords; a partial last page counts as
     * complete.
     */
    private boolean isLoadComplete(int currenpage, int totalRecorded) {
        boolean flag = false;
        // With totalRecords 0, as after refresh, this is true for any page, so a load-more before
        // the first response skips the guard only by the row-count test.
        flag = currenpage * pageSize >= totalRecorded;
        return flag;
    }

}
