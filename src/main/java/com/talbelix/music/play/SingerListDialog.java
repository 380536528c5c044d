/*
 * Shows a dialog pinned to the bottom of the screen that lists the Singer objects passed to its
 * constructor, each row drawn by SingerView2. The constructor sizes the window, inflates the
 * layout, builds the adapter in initView and then fills it in getData. getSingers and getSinger
 * can build one RxJava Single per singer id through Module's other-action object.
 */
package com.talbelix.music.play;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.ui.rv.SingerView2;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SingerListDialog extends Dialog {
    private RecyclerView rvSingerList;
    private MultiTypeAdapter multiTypeAdapter;
    private List singerList;
    private TextView tvTitle;

    private String singerIds[];
    private List<Singer> singers;

    /**
     * singers must not be null, since getData passes it to addAll; its entries are copied once, so
     * later changes to the caller's list are not shown.
     */
    protected SingerListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, List<Singer> singers) {
        super(context, R.style.MaterialDialogSheet);

        this.singers = singers;

        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        // Full width and wrap-content height at the bottom of the screen, so the dialog shows as a
        // sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_singer_list, null);
        setContentView(view);
        // initView must run before getData, which uses the list, title and adapter that initView
        // creates.
        initView();

        getData();
    }

    private void getData() {
        // Clearing first keeps the rows from doubling if this runs again.
        singerList.clear();
        singerList.addAll(singers);
        tvTitle.setVisibility(View.VISIBLE);
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Returns one Single per id in the same order, and an empty array for an empty id array; the
     * unchecked warning comes from creating a generic array.
     */
    @SuppressWarnings("unchecked")
    private Single<Singer>[] getSingers(String[] singerIds) {
        Single<Singer>[] singleArray = new Single[singerIds.length];
        for (int i = 0; i < singerIds.length; i++) {
            singleArray[i] = getSinger(singerIds[i]);
        }
        return singleArray;
    }

    private Single<Singer> getSinger(String singerId) {
        return Module.getIns().getOtherAction().getSingerInfo(singerId);
    }

    private void initView() {
        rvSingerList = findViewById(R.id.rv_singer_list);
        tvTitle = findViewById(R.id.tv_title);

        rvSingerList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSingerList.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvSingerList.addItemDecoration(dividerItemDecoration);

        multiTypeAdapter = new MultiTypeAdapter();

        SingerView2 view = new SingerView2();
        multiTypeAdapter.register(Singer.class, view);

        singerList = new ArrayList();
        // The adapter keeps this list object, so getData fills it in place and then only notifies.
        multiTypeAdapter.setItems(singerList);


        rvSingerList.setAdapter(multiTypeAdapter);
    }
}
