/*
 * Hosts the search screen: a text field, a foldable search-history area and four tabbed result
 * pages, with a play bar kept in step with the activity lifecycle. Starting a search (keyboard
 * search action or tapping a history chip) sends the trimmed text to the singer, song and album
 * pages and stores the raw text through RecordsDao. RecordsDao calls back after each change to the
 * records, and the activity then rebuilds the fold layout and reloads up to 50 entries on an IO
 * thread, binding them on the main thread. initView must run first, because the listeners set in
 * onCreate use the DAO and views it creates.
 */
package com.talbelix.music.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talbelix.music.R;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.search.db.RecordsDao;
import com.talbelix.music.search.flowlayout.SearchHistoryAdapter;
import com.talbelix.music.search.flowlayout.YJFoldLayout;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.view.HintOneDialog;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    private LinearLayout llFlow;
    private View playBar;
    private TabLayout tabLayout;
    private ViewPager vpContent;
    private YJFoldLayout yJFoldLayout;
    private ImageView ivClearAll;
    private TextView tvHint;
    private SearchHistoryAdapter searchHistoryAdapter;
    private String[] titles = {"热搜榜", "歌手", "歌曲", "专辑"};
    private List<Fragment> fragmentList = new ArrayList<>();
    HotSearchSongListFg hotSearchSongListFg;
    SeachSingerListFg seachSingerListFg;
    SearchSongListFg searchSongListFg;
    SearchAlbum searchAlbum;
    private RecordsDao mRecordsDao;
    /**
     * Upper bound passed to getRecordsByNumber when loading history, so at most 50 records reach
     * the fold layout.
     */
    private final int DEFAULT_RECORD_NUMBER = 50;
    private ToolbarOne toSearch;
    PlayBarHelp playBarHelp;
    private int globalPosition = 0;

    /**
     * Remembers the fold state across rebuilds: it is read from the old layout before removal and
     * applied to each new one, so a history change does not reset what the user expanded.
     */
    private boolean isFold = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_search);
        // Runs before any listener is attached, since those listeners use mRecordsDao, tvHint and
        // the fragments' search path.
        initView();

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        /**
         * 延迟弹出软键盘
         */
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboard(etSearch);
            }
        }, 400);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    search();
                    // Only non-empty text is written to history; the search itself still runs, and
                    // with empty text the pages just store the empty word.
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        mRecordsDao.addRecords(etSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            private CharSequence key;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.key = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.key = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // key holds the latest text from onTextChanged, so the hint is hidden whenever the
                // field has any character and shown again once it is cleared.
                if (!TextUtils.isEmpty(this.key.toString())) {
                    tvHint.setVisibility(View.INVISIBLE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                }
            }
        });

        seachSingerListFg = SeachSingerListFg.newInstance();
        searchSongListFg = SearchSongListFg.newInstance();
        searchAlbum = SearchAlbum.newInstance();
        hotSearchSongListFg = HotSearchSongListFg.newInstance();
        // Insertion order fixes page positions: 0 hot search, 1 singer, 2 song, 3 album; titles
        // and the switch in MyAdapter.instantiateItem rely on this same order.
        this.fragmentList.add(this.hotSearchSongListFg);
        this.fragmentList.add(this.seachSingerListFg);
        this.fragmentList.add(this.searchSongListFg);
        this.fragmentList.add(this.searchAlbum);

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        vpContent.setAdapter(adapter);
        tabLayout.setupWithViewPager(vpContent);
        // Loads history only after initView has created searchHistoryAdapter and the first fold
        // layout, both of which initData's callback uses.
        initData();
    }

    /**
     * Sends the same trimmed word to the three result pages; the hot-search page is not included.
     * A page whose view is not yet created only stores the word.
     */
    private void search() {
        this.seachSingerListFg.search(etSearch.getText().toString().trim());
        this.searchSongListFg.search(etSearch.getText().toString().trim());
        this.searchAlbum.search(etSearch.getText().toString().trim());
    }

    private void initView() {
        etSearch = findViewById(R.id.et_search);
        tabLayout = findViewById(R.id.tab_layout);
        vpContent = findViewById(R.id.vp_content);
        toSearch = findViewById(R.id.to_search);
        registerClickFinish(this.toSearch.getIvBack());
        playBar = findViewById(R.id.paly_bar);
        playBarHelp = new PlayBarHelp(this.getContext(), playBar);
        tvHint = findViewById(R.id.tv_hint);
        ivClearAll = findViewById(R.id.iv_clear_all_records);
        ivClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintOneDialog hintOneDialog = new HintOneDialog(getContext(), true, null);
                hintOneDialog.setDialog("确认删除所有搜索记录?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecordsDao.deleteUsernameAllRecords();
                        hintOneDialog.dismiss();
                    }
                });
                hintOneDialog.show();
            }
        });

        mRecordsDao = new RecordsDao(this);
        // Each change to the records triggers a full rebuild: the old layout is removed after
        // saving its fold state, a new one is added, and the data is reloaded.
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                if (null != yJFoldLayout) {
                    isFold = yJFoldLayout.isFold();
                    llFlow.removeView(yJFoldLayout);
                }
                initAndAddFlowLayout();
                initData();
            }
        });
        initSearchHistory();
    }

    private void initSearchHistory() {
        // llFlow has to be found before initAndAddFlowLayout, which adds the new layout to it.
        llFlow = findViewById(R.id.ll_flow);
        /**
         * 初始化流式布局
         */
        initAndAddFlowLayout();

        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // Clearing and then setting the item makes the text watcher fire for both, so the
                // hint ends in the state for the item's text.
                etSearch.setText("");
                etSearch.setText(item);
                // Puts the cursor after the inserted item so further typing appends to it.
                etSearch.setSelection(etSearch.length());
                hideKeyboard(etSearch);
                search();
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    mRecordsDao.addRecords(etSearch.getText().toString());
                }
            }
        });
    }

    private void initAndAddFlowLayout() {
        // A fresh YJFoldLayout is created on every call; callers first remove the previous one
        // from llFlow, otherwise the rebuild would add a second one.
        yJFoldLayout = new YJFoldLayout(SearchActivity.this);
        // Applies the saved isFold before configuration, so the value captured in
        // notifyDataChanged carries over.
        yJFoldLayout.setFold(isFold);

        yJFoldLayout.setMaxLines(5);
        yJFoldLayout.setFoldLines(2);
        yJFoldLayout.setEqually(false);
        yJFoldLayout.setHorizontalSpacing(yJFoldLayout.dp2px(10));
        yJFoldLayout.setVerticalSpacing(yJFoldLayout.dp2px(10));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        yJFoldLayout.setLayoutParams(layoutParams);
        llFlow.addView(yJFoldLayout);
    }

    private void initData() {
        // The DAO query runs on an IO scheduler and the result is delivered on the main thread,
        // where the adapter and layout views may be touched.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                emitter.onNext(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        searchHistoryAdapter.setNewData(strings);
                        // The adapter is set again on every load so the newly created fold layout
                        // receives the current list.
                        yJFoldLayout.setAdapter(searchHistoryAdapter);
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The play bar is set up on each resume and removed in onStop, so the two calls stay
        // paired across visits.
        this.playBarHelp.init();

    }

    @Override
    protected void onStop() {
        super.onStop();
        this.playBarHelp.remove();
    }

    @Override
    protected void onDestroy() {
        // Closing the database and dropping the change callback before super.onDestroy keeps late
        // notifications from rebuilding views of a destroyed activity.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    /**
     * Pages are kept as one fixed list built in onCreate; instantiateItem records the instances the
     * fragment manager actually shows, so search() calls reach the pages that are shown.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Replaces the list entry and the typed field with the instance the manager returned,
            // casting by position, which only holds while fragmentList keeps the order set in
            // onCreate.
            fragmentList.set(position, fragment);
            switch (position) {
                case 0:
                    hotSearchSongListFg = (HotSearchSongListFg) fragment;
                    break;
                case 1:
                    seachSingerListFg = (SeachSingerListFg) fragment;
                    break;
                case 2:
                    searchSongListFg = (SearchSongListFg) fragment;
                    break;
                case 3:
                    searchAlbum = (SearchAlbum) fragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Index into the four titles; safe only while fragmentList also has four pages.
            return titles[position];
        }
    }
}
