/*
 * Shows a pull-to-refresh list of songs followed by a footer row, in one of two modes chosen by
 * the string given to newInstance. onCreate stores that string in mParam. It then picks the row
 * binder in onViewCreated: PlayListItemView2, with downloads, for PARAM_TWO, and PlayListItemView
 * otherwise. It also picks the source in getData: the player's history for PARAM_ONE,
 * MusicDataManager otherwise. dataList is the one list behind the adapter; getData clears and
 * refills it, and a tapped row hands its Music entries to the player from Module.getIns() as the
 * new current queue.
 */
package com.talbelix.music.play;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class PlayListFg extends Fragment {


    private static final String ARG_PARAM="param";

    public static final String PARAM_ONE="历史";
    public static final String PARAM_TWO="当前";
    private String mParam;

    private RecyclerView rvContent;
    private List dataList;
    private SwipeRefreshLayout refreshHandler;
    MultiTypeAdapter multiTypeAdapter;


    /**
     * The mode travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment and onCreate reads it again.
     */
    public static PlayListFg newInstance(String param) {
        PlayListFg fragment = new PlayListFg();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM,param);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam stays null, which matches neither constant: rows use
        // PlayListItemView and data comes from MusicDataManager.
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_list_fg, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Must run first, because refreshHandler and rvContent stay null until initView looks them
        // up.
        initView(root);

        //设置圆圈颜色
        refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 更新列表数据
                getData();

            }
        });


        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(dividerItemDecoration);

        multiTypeAdapter = new MultiTypeAdapter();
        // Example: newInstance(PARAM_TWO) gets PlayListItemView2 rows with a download icon;
        // PARAM_ONE, null or any other value gets PlayListItemView rows.
        if (PARAM_TWO.equals(mParam)){
            PlayListItemView2 view = new PlayListItemView2();

            // The permission helper and the host activity must reach the binder before any
            // download icon is tapped, since that click path uses both.
            RxPermissions mRxPermissions=new RxPermissions(this);
            view.setmRxPermissions(mRxPermissions);
            view.setActivity(getActivity());

            view.setItemCallback(new PlayListItemView2.ItemCallback() {
                @Override
                public void clickItemListener(Music music) {
                    // Only Music entries are copied, so the trailing FootViewItem stays out of the
                    // queue; three songs plus the footer give a three-song list, with the tapped
                    // song passed as the current one.
                    List<Music> list=new ArrayList<>();
                    for (int i = 0; i <dataList.size() ; i++) {
                        if (dataList.get(i) instanceof Music){
                            list.add((Music)dataList.get(i));
                        }
                    }
                    Module.getIns().getMusicPlay().setCurrentMusics(list,music);
                    // Rows choose their play or pause icon from the player's state at bind time,
                    // so the whole list is rebound 1500 ms later to redraw those icons.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            multiTypeAdapter.notifyDataSetChanged();
                        }
                    },1500);
                }
            });



            // The footer binder is registered in both modes because getData always appends a
            // FootViewItem, and the adapter needs a binder for every item class it holds.
            FootViewBinder bindertwo = new FootViewBinder();
            multiTypeAdapter.register(FootViewBinder.FootViewItem.class, bindertwo);
            multiTypeAdapter.register(Music.class,view);
        }else {
            PlayListItemView view = new PlayListItemView();

            view.setItemCallback(new PlayListItemView.ItemCallback() {
                @Override
                public void clickItemListener(Music music) {
                    List<Music> list=new ArrayList<>();
                    for (int i = 0; i <dataList.size() ; i++) {
                        if (dataList.get(i) instanceof Music){
                            list.add((Music)dataList.get(i));
                        }
                    }
                    Module.getIns().getMusicPlay().setCurrentMusics(list,music);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            multiTypeAdapter.notifyDataSetChanged();
                        }
                    },1500);
                }
            });

            FootViewBinder bindertwo = new FootViewBinder();
            multiTypeAdapter.register(FootViewBinder.FootViewItem.class, bindertwo);
            multiTypeAdapter.register(Music.class,view);
        }

        dataList=new ArrayList();

        // The adapter keeps this same list object, so getData only has to change it in place and
        // call notifyDataSetChanged.
        multiTypeAdapter.setItems(dataList);

        rvContent.setAdapter(multiTypeAdapter);

        getData();

    }

    private void getData(){
        refreshHandler.setRefreshing(false);
        dataList.clear();



        // Every mode except PARAM_ONE, null included, loads through MusicDataManager; its callback
        // appends the songs only when the list is non-null and non-empty.
        if (!PARAM_ONE.equals(mParam)){
            MusicDataManager.updateMusicData(getActivity(), new MusicHandleCallback() {
                @Override
                public void complete(List<Music> list) {
                    if (list != null && list.size() > 0) {
                        dataList.addAll(list);
                    }
                }
            });
        }else {

            dataList.addAll(Module.getIns().getMusicPlay().getHistoryMusics());
        }

        // clear() above removed the previous footer, so each reload ends with exactly one footer
        // as the last item.
        dataList.add(new FootViewBinder.FootViewItem());
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void initView(View view) {
        refreshHandler = view.findViewById(R.id.refresh_handler);
        rvContent = view.findViewById(R.id.rv_content);

    }
}
