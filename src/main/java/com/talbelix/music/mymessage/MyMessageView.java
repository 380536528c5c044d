/*
 * Binds one Msg to a message row showing title, content and time, with the icon and text weight
 * reflecting read state. A tap marks the message read in memory and passes it, with its adapter
 * position, to the ItemCallback set by the owning screen.
 */
package com.talbelix.music.mymessage;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Msg;
import com.talbelix.music.ui.base.ItemCallback;

import me.drakeet.multitype.ItemViewBinder;

public class MyMessageView extends ItemViewBinder<Msg, MyMessageView.MVOneViewHoler> {
    /**
     * Optional; without it, rows still render but taps do nothing.
     */
    ItemCallback<Msg> itemCallback;

    public void setItemCallback(ItemCallback<Msg> itemCallback) {
        this.itemCallback = itemCallback;
    }

    @NonNull
    @Override
    protected MVOneViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_old_my_message, parent, false);
        MVOneViewHoler mVOneViewHoler = new MVOneViewHoler(view);
        return mVOneViewHoler;
    }

    @Override
    protected void onBindViewHolder(@NonNull final MVOneViewHoler holder, final @NonNull Msg msg) {
        holder.tvContent.setText(msg.getMcontext());
        holder.tvTitle.setText(msg.getMtitle());
        holder.tvDate.setText(msg.getMtime());
        // isread 0 means unread and gets the unread icon with bold content; any other value is
        // treated as read.
        if (msg.getIsread() == 0) {
            holder.ivIcon.setImageResource(R.mipmap.msg_no_read);
            holder.tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.ivIcon.setImageResource(R.mipmap.msg_read);
            holder.tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // A new listener on each bind captures the current msg and holder, so a recycled view
        // reports the message it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    // Marking the message read here lets the caller's later redraw show the read
                    // style; this binder always passes 0 as the source.
                    if (msg.getIsread() == 0) {
                        msg.setIsread(1);
                    }
                    itemCallback.clickItemListener(msg, holder.getPosition(), 0);
                }
            }
        });
    }


    public static class MVOneViewHoler extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvDate;

        public MVOneViewHoler(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
        }

    }
}
