package com.talbelix.music.banquan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.BQFile;
import com.talbelix.music.ui.base.ItemCallback;

import me.drakeet.multitype.ItemViewBinder;

public class BQInfoView extends ItemViewBinder<BQFile, BQInfoView.ViewHoler> {

    @Override
    protected ViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_bqinfo, parent, false);
        return new ViewHoler(rootView);
    }

    @Override
    protected void onBindViewHolder(final ViewHoler holder, final BQFile bqFile) {
        holder.tvFileNameContent.setText(bqFile.getCopyrightName());
        holder.tvBqname.setText(bqFile.getCopyrightUserName());
        // Keeps the first ten characters, so "YYYY-MM-DD hh:mm:ss" shows as "YYYY-MM-DD". A
        // shorter string throws StringIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        holder.tvTimeContent.setText(bqFile.getCopyrightApplyTime().substring(0,10));


        // The listener is set on every bind so it captures this row's bqFile after the holder is
        // recycled; the position is read at click time.
        holder.rlDown1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemCallback != null) {
                    mItemCallback.clickItemListener(bqFile, holder.getPosition(), 1);
                }
            }
        });

        // Code 2 tells the receiver that the second download area was tapped, as opposed to code 1
        // for the first.
        holder.rlDown2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemCallback != null) {
                    mItemCallback.clickItemListener(bqFile, holder.getPosition(), 2);
                }
            }
        });
    }

    /**
     * Null until setmItemCallback is called; the click handlers check for null before using it.
     */
    ItemCallback<BQFile> mItemCallback;

    public void setmItemCallback(ItemCallback<BQFile> itemCallback) {
        mItemCallback = itemCallback;
    }

    /**
     * Looks up every row view once per holder; onBindViewHolder writes only the three content text
     * views and the two click areas.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private RelativeLayout rlFile;
        private TextView tvFileName;
        private TextView tvFileNameContent;
        private RelativeLayout rlBq;
        private TextView tvBq;
        private TextView tvBqname;
        private RelativeLayout rlTime;
        private TextView tvTime;
        private TextView tvTimeContent;
        private RelativeLayout rlDown1;
        private TextView tvDown1;
        private RelativeLayout rlDown2;
        private TextView tvDown2;

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            ivIcon = itemView.findViewById(R.id.iv_icon);
            rlFile = itemView.findViewById(R.id.rl_file);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvFileNameContent = itemView.findViewById(R.id.tv_file_name_content);
            rlBq = itemView.findViewById(R.id.rl_bq);
            tvBq = itemView.findViewById(R.id.tv_bq);
            tvBqname = itemView.findViewById(R.id.tv_bqname);
            rlTime = itemView.findViewById(R.id.rl_time);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTimeContent = itemView.findViewById(R.id.tv_time_content);
            rlDown1 = itemView.findViewById(R.id.rl_down1);
            tvDown1 = itemView.findViewById(R.id.tv_down1);
            rlDown2 = itemView.findViewById(R.id.rl_down2);
            tvDown2 = itemView.findViewById(R.id.tv_down2);
        }
    }
}
