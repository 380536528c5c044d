/*
 * Binds a MsgList to a row that holds its own vertical RecyclerView, which lists the contained
 * messages through a nested adapter. Each bind builds a fresh adapter with a MyMessageView whose
 * click handler sends a read request for the tapped message. When that request completes, the
 * handler redraws the nested row and reports success through the optional readCallback. The nested
 * list's layout manager, animator and divider are set once in the view holder, while its items are
 * rebuilt from the MsgList on every bind.
 */
package com.talbelix.music.mymessage;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.data.bean.Msg;
import com.talbelix.music.model.MsgList;
import com.talbelix.music.my.MsgReadCallback;
import com.talbelix.music.ui.base.ItemCallback;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MyMessageContentView extends ItemViewBinder<MsgList, MyMessageContentView.ViewHoler> {
    MsgReadCallback readCallback;

    @NonNull
    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_recyclerview, parent, false);
        ViewHoler viewHoler = new ViewHoler(view);
        return viewHoler;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHoler holer, final @NonNull MsgList msgList) {
        // A new adapter on each bind keeps the click handlers and items tied to the MsgList
        // currently bound to this holder.
        final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        MyMessageView myMessageView = new MyMessageView();
        myMessageView.setItemCallback(new ItemCallback<Msg>() {
            @Override
            public void clickItemListener(final Msg msg, final int position, int source) {
                Module.getIns().getPrimaryUserAction().readMessage(msg.getId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver<String>() {
                            @Override
                            public void complete() {
                                // MyMessageView has already set isread to 1 before calling back,
                                // so this redraw shows the row as read.
                                multiTypeAdapter.notifyItemChanged(position, msg);
                                // The callback is optional; when it is null, success is simply not
                                // reported.
                                if (readCallback != null) {
                                    readCallback.isSuccess(true);
                                }
                            }
                        });
            }
        });
        multiTypeAdapter.register(Msg.class, myMessageView);
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, new FootViewBinder());
        Items items = new Items();
        // A non-empty list gets a blank footer after its messages, while a null or empty list
        // shows only a footer carrying the no-messages text.
        if (msgList.msgList != null && msgList.msgList.size() > 0) {
            items.addAll(msgList.msgList);
            items.add(new FootViewBinder.FootViewItem());
        } else {
            FootViewBinder.FootViewItem item = new FootViewBinder.FootViewItem();
            item.text = "无消息";
            items.add(item);
        }
        multiTypeAdapter.setItems(items);
        holer.rvContent.setAdapter(multiTypeAdapter);
    }

    public static class ViewHoler extends RecyclerView.ViewHolder {
        private RecyclerView rvContent;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            rvContent = itemView.findViewById(R.id.rv_content);
            // Configured once per holder rather than per bind, because the holder and its
            // RecyclerView are reused across binds.
            rvContent.setLayoutManager(new LinearLayoutManager(rvContent.getContext()));
            rvContent.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration itemDecoration = new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL);
            Drawable drawable =itemView.getContext().getResources().getDrawable(R.drawable.shape_heng_line_two);
            itemDecoration.setDrawable(drawable);
            rvContent.addItemDecoration(itemDecoration);
        }
    }

    public MsgReadCallback getReadCallback() {
        return readCallback;
    }

    public void setReadCallback(MsgReadCallback readCallback) {
        this.readCallback = readCallback;
    }
}
