/*
 * Shows album search results in a three-column grid, with a full-width footer row after them. The
 * activity calls search with a word; the word is stored and a request is made only once the
 * fragment's view exists, so a word given earlier is fetched when onViewCreated runs. Each request
 * replaces the list with one album plus the footer on success, or only the footer on error, and
 * then refreshes the adapter. Pull-to-refresh repeats the request for the stored word.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.ui.base.BaseFragment;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchAlbum extends BaseFragment {

    private RecyclerView rvContent;
    public final String TAG = "专辑";
    MultiTypeAdapter multiTypeAdapter;
    private SwipeRefreshLayout refreshHandler;
    /**
     * True only between onViewCreated and onDestroyView, the span in which refreshHandler and the
     * adapter can be used by getData.
     */
    private boolean isViewCreated;
    /**
     * Untyped because it holds both Album entries and the footer item, each drawn by the binder
     * registered for its class.
     */
    private List albumList;
    /**
     * Starts empty, so the first view creation makes no request until a word has been given.
     */
    private String mWord = "";

    public SearchAlbum() {
    }

    public static SearchAlbum newInstance() {
        return new SearchAlbum();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_album, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        View rootView = view;
        initView(rootView);

        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    public void search(String word) {
        mWord = word;
        if (isViewCreated) {
            getData();
        }
    }

    private void getData() {
        // An empty word stops any spinner and skips the network call; this also covers a
        // pull-to-refresh before any search.
        if (TextUtils.isEmpty(mWord)) {
            this.refreshHandler.setRefreshing(false);
            return;
        }
        this.refreshHandler.setRefreshing(true);
        Module.getIns().getOtherAction().searchAlbum2(mWord).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Album>() {
            @Override
            public void success(Album data) throws Exception {
                // On success the list always ends as exactly two rows, the album followed by the
                // footer, whatever it held before.
                refreshHandler.setRefreshing(false);
                albumList.clear();
                albumList.add(data);
                albumList.add(new FootViewBinder.FootViewItem());
                multiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ErrorHintException e) throws Exception {
                refreshHandler.setRefreshing(false);
                albumList.clear();
                albumList.add(new FootViewBinder.FootViewItem());
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView(View rootView) {
        this.refreshHandler = rootView.findViewById(R.id.refresh_handler);
        this.rvContent = rootView.findViewById(R.id.rv_content);
        this.refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        this.refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SearchAlbum.this.getData();
            }
        });

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last row, the footer, spans all three columns; with [album, footer] position
                // 0 takes 1 span and position 1 takes 3. When the list is empty, size() - 1 is -1,
                // so any position gets the full width.
                if (position >= albumList.size() - 1) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        this.rvContent.setLayoutManager(layoutManager);
        this.rvContent.setItemAnimator(new DefaultItemAnimator());
        this.multiTypeAdapter = new MultiTypeAdapter();

        SearchAlbumView view = new SearchAlbumView();

        com.talbelix.music.ui.rv.itemview.FootViewBinder footViewBinder = new FootViewBinder();
        // Each item class is mapped to its binder, which is how the adapter picks a layout for the
        // mixed entries in albumList.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);

        this.multiTypeAdapter.register(Album.class, view);
        this.albumList = new ArrayList();
        this.multiTypeAdapter.setItems(this.albumList);
        rvContent.setAdapter(this.multiTypeAdapter);
    }
}
