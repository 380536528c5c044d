/*
 * Searches the cached friend list as the user types. Each non-empty text change runs getData,
 * which keeps the cached EaseUsers whose nickname or username contains the text, sorts them by
 * nickname ignoring case, and hands them to a MultiTypeAdapter. Empty text hides the list.
 * setAdapter runs at the end of initView, so SearchFriendView is registered before any results
 * arrive. The keyboard is requested 400 ms after setup.
 */
package com.talbelix.music.chat.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haohaohu.cachemanage.CacheUtil;
import com.hyphenate.easeui.domain.EaseUser;
import com.talbelix.music.R;
import com.talbelix.music.chat.model.FriendData;
import com.talbelix.music.ui.base.BaseActivity;
import com.talredor.simpleview.ToolbarFour;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchFriendActivity extends BaseActivity {

    private ToolbarFour toolbarFour;
    private RecyclerView rvContent;
    private EditText edSearch;
    private MultiTypeAdapter multiTypeAdapter;
    private String friendName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        initView();
        registerClickFinish(toolbarFour);
    }

    private void initView() {
        toolbarFour = findViewById(R.id.tv_tq);
        edSearch = findViewById(R.id.ed_search);
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        View toolbarFourView = toolbarFour.findViewById(R.id.bt_complete);
        toolbarFourView.setVisibility(View.INVISIBLE);
        multiTypeAdapter = new MultiTypeAdapter();
        // Read once at setup, before any typing, so it holds only the field's initial text.
        friendName = edSearch.getText().toString().trim();
        edSearch.setFocusable(true);
        edSearch.setFocusableInTouchMode(true);
        edSearch.requestFocus();

        // java.util.Timer runs the task on its own background thread 400 ms later, and that is
        // where showKeyboard is called.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            public void run() {
                showKeyboard(edSearch);

            }

        }, 400);
        edSearch.addTextChangedListener(new TextWatcher() {
            // Holds the latest text from the two callbacks before it, for afterTextChanged to
            // read.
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
                // Every edit runs a full search; typing "ab" runs getData for "a" and then for
                // "ab".
                if (!TextUtils.isEmpty(key.toString())) {
                    rvContent.setVisibility(View.VISIBLE);
                    getData(key.toString());
                } else {
                    rvContent.setVisibility(View.GONE);
                }

            }
        });
        setAdapter();
    }

    public void getData(String key) {
        // When the cached "friendList" is missing or has no users, nothing is done, and the
        // adapter keeps its previous results.
        FriendData cacheFriendData = CacheUtil.get("friendList", FriendData.class);
        if (cacheFriendData != null && cacheFriendData.getEaseUsers() != null && cacheFriendData.getEaseUsers().size() > 0) {
            List<EaseUser> easeUsers = cacheFriendData.getEaseUsers();
            EaseUser[] easeUserArr = new EaseUser[easeUsers.size()];
            easeUsers.toArray(easeUserArr);
            List<EaseUser> findAllUsers = new ArrayList<>();
            // fromArray with no scheduler emits synchronously during subscribe, so onComplete
            // updates the adapter on this thread before getData returns.
            Observable.fromArray(easeUserArr).subscribe(new Observer<EaseUser>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(EaseUser easeUser) {
                    // contains is case-sensitive: key "Li" matches "Lily" but not "lily". A null
                    // nickname or username would throw here.
                    if (easeUser.getNickname().contains(key) || easeUser.getUsername().contains(key)) {
                        findAllUsers.add(easeUser);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // Sorted before setItems so the adapter receives the ordered list.
                    sortData(findAllUsers);
                    multiTypeAdapter.setItems(findAllUsers);
                    multiTypeAdapter.notifyDataSetChanged();

                }
            });

        }
    }

    private void sortData(List<EaseUser> easeUsers) {
        Collections.sort(easeUsers, new ComparatorPY());
    }

    private void setAdapter() {
        SearchFriendView friendView = new SearchFriendView();
        // Gives the binder this activity so its rows can start FriendInfoActivity.
        friendView.setActivity(getActivity());
        multiTypeAdapter.register(EaseUser.class, friendView);
        rvContent.setAdapter(multiTypeAdapter);
    }

    /**
     * 按昵称比较两个用户（忽略大小写）
     */
    public static class ComparatorPY implements Comparator<EaseUser> {
        /**
         * Orders by nickname ignoring case, so "bob" sorts before "Carl".
         */
        public int compare(EaseUser o1, EaseUser o2) {
            return o1.getNickname().compareToIgnoreCase(o2.getNickname());
        }
    }

}
