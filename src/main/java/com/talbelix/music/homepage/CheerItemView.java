/*
 * Binds each Cheer gift into a grid card for a MultiType RecyclerView adapter, showing its image,
 * name and price followed by the coin label. Card clicks are handed to the single Callback given
 * through setmCallback; the holder looks up its three views once when created so binding only
 * fills them.
 */
package com.talbelix.music.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Cheer;
import com.talbelix.music.help.ImageLoadHelp;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class CheerItemView extends ItemViewBinder<Cheer, CheerItemView.ViewHoler> {

    @Override
    protected ViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_cheer_gifs, parent, false);
        return new ViewHoler(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHoler holder, final Cheer user) {
        ImageLoadHelp.loadImage(user.getLimg(), holder.ivMvImage);
        holder.tvMvName.setText(user.getLname());
        // The price is an int, so the text is its decimal value with the coin label appended, for
        // example 10 becomes "10音币".
        holder.tvMvSinger.setText(user.getLprice() + "音币");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the click happens, so one set after binding still
                // applies; with none set, taps do nothing.
                if (mCallback != null) {
                    mCallback.itemClickListener(user);
                }
            }
        });
    }

    private Callback mCallback;

    public void setmCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public interface Callback {
        void itemClickListener(Cheer user);
    }

    /**
     * Found once per inflated card and reused each time RecyclerView rebinds the holder.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView ivMvImage;
        private TextView tvMvName;
        private TextView tvMvSinger;

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            ivMvImage = v.findViewById(R.id.iv_mv_image);
            tvMvName = v.findViewById(R.id.tv_mv_name);
            tvMvSinger = v.findViewById(R.id.tv_mv_singer);
        }
    }
}
