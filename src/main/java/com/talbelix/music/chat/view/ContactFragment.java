/*
 * Shows the friend list. onViewCreated sets up a RecyclerView whose only row type is EaseUser,
 * drawn by TuFriendView, subscribes to the "notifyMsg" and "newMsg" bus events, and starts a
 * refresh. getData fetches user info through EaseIMUtil and caches a copy under "friendList".
 * sortData then asks FriendDataManager for the unread count and, in its callback, sorts by
 * nickname and prepends a "新的朋友" entry carrying that count. The list then goes to the adapter on
 * the main thread. Pull-to-refresh and both bus events all end in getData. A side letter bar
 * scrolls to the first friend whose initial matches.
 */
package com.talbelix.music.chat.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.haohaohu.cachemanage.CacheUtil;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeim.section.contact.viewmodels.ContactListViewModel;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talbelix.music.R;
import com.talbelix.music.chat.model.FriendData;
import com.talbelix.music.chat.model.FriendDataManager;
import com.talbelix.music.easeim.EaseIMUtil;
import com.talbelix.music.easeim.callback.ResultCallBack;
import com.talbelix.music.easeim.utils.PinyinUtils;
import com.talbelix.music.easeim.view.SideBar;
import com.talbelix.music.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 好友通讯录
 */
public class ContactFragment extends BaseFragment {
    private ContactListViewModel mViewModel;
    private  SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rvContent;
    private SideBar sideBar;
    private MultiTypeAdapter multiTypeAdapter;
    public  static  int msgCount;

    public static ContactFragment newInstance() {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        // refresh turns the spinner on first; the fetch callbacks turn it off.
        refresh();
    }
    private void initView(View view) {
        swipeToLoadLayout=view.findViewById(R.id.swipeToLoadLayout);
        rvContent = view.findViewById(R.id.swipe_target);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sideBar = view.findViewById(R.id.sb_index);
        multiTypeAdapter=new MultiTypeAdapter();
        // Only pull-to-refresh is offered; the list is always loaded in one piece.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Scrolls to the first contact whose row tag (TuFriendView: "#" for a digit, else
                // the pinyin initial) is the touched letter; row 0 is the "新的朋友" entry.
                List<?>list=multiTypeAdapter.getItems();
                if(list.size()>0){
                    int selection=-1;
                    // Starts at 1 because row 0 is the header entry. The comparison ignores case,
                    // so touching "l" matches a tag of "L". A nickname starting with a digit, such
                    // as "3Kids", gets the tag "#". If nothing matches, selection stays -1 and the
                    // list does not move.
                    for(int i=1;i<list.size();i++){
                        // Every item is expected to be an EaseUser; empty nicknames are skipped.
                        String nickname=((EaseUser)list.get(i)).getNickname();
                        if(nickname==null||nickname.length()==0){
                            continue;
                        }
                        String tag="0123456789".contains(nickname.substring(0,1))?"#":PinyinUtils.getFirstSpell(nickname.substring(0,1));
                        if(tag.compareToIgnoreCase(s)==0){
                            selection=i;
                            break;
                        }
                    }
                    // An offset of 0 puts the matching row at the top of the visible area.
                    if(selection>=0){
                        ((LinearLayoutManager)rvContent.getLayoutManager()).scrollToPositionWithOffset(selection,0);
                    }
                }
            }
        });
        // The binder gets the host activity before it is registered for EaseUser, the only item
        // class in this adapter.
        TuFriendView view1=new TuFriendView();
        view1.setActivity(getActivity());
        multiTypeAdapter.register(EaseUser.class,view1);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void initData() {
        LiveEventBus.get("notifyMsg", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String event) {
                        getData();
                    }
                });
        LiveEventBus.get("newMsg", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String event) {
                        getData();
                    }
                });
    }

    public void getData(){
        // An empty id list and null are passed; the rows shown come from the callback's value, not
        // from this list.
        List<EaseUser>easeUsers=new ArrayList<>();
        try {
            EaseIMUtil.fetchUserInfoByIds(easeUsers, null, new ResultCallBack<List<EaseUser>>() {
                @Override
                public void onSuccess(List<EaseUser> value) {
                    // Both success and error stop the pull-to-refresh spinner.
                    swipeToLoadLayout.setRefreshing(false);
                    FriendData friendData = new FriendData();
                    // The cached FriendData gets its own copy taken before sortData runs, so later
                    // sorting and the added header entry do not reach the cache.
                    friendData.setEaseUsers(new ArrayList<>(value));
                    CacheUtil.put("friendList", friendData);
                    // sortData changes value in place, and setItems below gets that same list
                    // object.
                    sortData(value);
                    //刷新部分控件必须在主线程操作
                    EaseIMUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            multiTypeAdapter.setItems(value);
                            // Setting the adapter again makes the RecyclerView rebuild every row
                            // from the new items.
                            rvContent.setAdapter(multiTypeAdapter);
                        }
                    });

                }

                @Override
                public void onError(int error, String errorMsg) {
                    swipeToLoadLayout.setRefreshing(false);
                }
            },true);
        } catch (HyphenateException e) {
            // A HyphenateException thrown by the call itself is only printed.
            e.printStackTrace();
        }
    }
    private void sortData(final List<EaseUser>easeUsers) {
        // The sort and the header insert both happen inside this callback, so they run whenever
        // FriendDataManager delivers the count.
        FriendDataManager.getUnreadMsg(new FriendDataManager.ResultCall() {
            @Override
            public void result(int count) {
                Collections.sort(easeUsers,new ComparatorPY());
                // The header stores the unread count in its contact field: for a count of 3 it
                // holds 0 + 3 = 3.
                EaseUser easeUser=new EaseUser();
                easeUser.setNickname("新的朋友");
                easeUser.setContact(0);
                easeUser.setContact(easeUser.getContact()+count);
                easeUsers.add(0,easeUser);
            }
        });
    }

    /*
     * 刷新
     */
    public  void refresh(){
        swipeToLoadLayout.setRefreshing(true);
        getData();
    }

    /*
     * 展示提示
     */
    public  void showToast(String message){
        ToastUtils.showToast(message);
    }

    /*
     * 比较器，比较两个EaseUser
     */
    public static class ComparatorPY implements Comparator<EaseUser> {
        public  int compare(EaseUser easeUser1,EaseUser easeUser2){
            // Both nicknames must be non-null. Ordering is by UTF-16 code after case folding, so
            // "bob" sorts before "Carl", but Chinese nicknames sort by character code, not by
            // pinyin letter.
            return easeUser1.getNickname().compareToIgnoreCase(easeUser2.getNickname());
        }
    }

}
