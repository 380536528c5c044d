/*
 * Shows the singers that match a search word in a pull-to-refresh list. search stores the word and
 * fetches at once if the view exists; otherwise onViewCreated fetches with the stored word. With
 * no word, nothing is requested and the spinner is simply turned off. Both results and errors
 * rebuild singerList, which the adapter shares, and end it with one footer item.
 */
package com.talbelix.music.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.ui.base.BaseFragment;
import com.talbelix.music.ui.rv.SingerView;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SeachSingerListFg extends BaseFragment {
    public final String TAG = "歌手";
    /**
     * Null until search is called. TextUtils.isEmpty treats null and "" alike, so no request is
     * sent before the first non-empty search.
     */
    private String mWord;
    private boolean isViewCreated;
    private SwipeRefreshLayout refreshHandler;
    private RecyclerView rvContent;
    MultiTypeAdapter multiTypeAdapter;
    private List singerList;


    public static SeachSingerListFg newInstance() {
        SeachSingerListFg fragment = new SeachSingerListFg();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_seach_singer_list_fg, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initView(view);
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, search only stores the word, and the next onViewCreated fetches with it.
        isViewCreated = false;
    }


    public void search(String word) {
        mWord = word;
        if (isViewCreated) {
            getData();
        }
    }

    private void getData() {
        // Pull-to-refresh with no word also lands here, so the spinner is hidden at once.
        if (TextUtils.isEmpty(mWord)) {
            refreshHandler.setRefreshing(false);
            return;
        }
        refreshHandler.setRefreshing(true);

        // mWord is read when the request starts. If two searches overlap, whichever response
        // arrives last decides the list, because each callback clears and refills it.
        Module.getIns().getOtherAction().searchSinger(mWord).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<Singer>>() {
            @Override
            public void success(List<Singer> singers) throws Exception {
                refreshHandler.setRefreshing(false);
                singerList.clear();
                singerList.addAll(singers);
                singerList.add(new FootViewBinder.FootViewItem());
                multiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ErrorHintException exception) throws Exception {
                refreshHandler.setRefreshing(false);
                // On error all earlier singers are dropped, leaving only the footer.
                singerList.clear();
                singerList.add(new FootViewBinder.FootViewItem());
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView(View view) {
        refreshHandler = view.findViewById(R.id.refresh_handler);
        rvContent = view.findViewById(R.id.rv_content);
        refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getData();
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setItemAnimator(new DefaultItemAnimator());

        multiTypeAdapter = new MultiTypeAdapter();
        SingerView musicClassView = new SingerView();
        FootViewBinder footViewBinder = new FootViewBinder();
        // Only footers and Singer items have binders, so these are the only classes singerList may
        // hold.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Singer.class, musicClassView);
        singerList = new ArrayList();
        multiTypeAdapter.setItems(singerList);
        rvContent.setAdapter(multiTypeAdapter);
    }
}
