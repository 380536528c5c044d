/*
 * Binds a Singer to a row of the dialog_singer_list_item layout with an avatar, the name and a
 * cheer button. Each bind sets the avatar and name and reattaches two click handlers. The cheer
 * button checks the login state at tap time and sends the user either to login or to the cheer
 * screen. Tapping anywhere else on the row opens the singer detail screen.
 */
package com.talbelix.music.ui.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class SingerView2 extends ItemViewBinder<Singer, SingerView2.ViewHoler> {

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.dialog_singer_list_item, root, false);
        return new ViewHoler(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHoler viewHoler, @NonNull final Singer select) {
        ImageLoadHelp.loadImage(select.getYimg(), viewHoler.ivSingerAvatar);
        viewHoler.tvSingerName.setText(select.getMname());
        viewHoler.tvSingerCheer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the button is tapped, not at bind time, so a login made
                // after the list was shown takes effect without rebinding.
                if (!Module.getIns().getPrimaryUserAction().isLogin()) {
                    JumpActivityHelp.jumpToLoginActivity(viewHoler.itemView.getContext());
                } else {
                    // The cheer screen receives the id, name, intro text, image and getYe value
                    // directly, with only the uid turned into a string.
                    JumpActivityHelp.jumpToCheerSinger(viewHoler.itemView.getContext(), select.getId(), select.getMname(), select.getJianjie(), select.getYimg(), select.getUid() + "", select.getYe());
                }
            }
        });
        viewHoler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至歌手信息
                JumpActivityHelp.jumpToSingerInfo(viewHoler.itemView.getContext(), select.getId()+"", select.getUid()+"");
            }
        });
    }

    /**
     * Looks up the avatar, name and cheer views once when the holder is built, so each bind reuses
     * them.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView ivSingerAvatar;
        private TextView tvSingerName;
        private TextView tvSingerCheer;

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            ivSingerAvatar = itemView.findViewById(R.id.iv_singer_avatar);
            tvSingerName = itemView.findViewById(R.id.tv_singer_name);
            tvSingerCheer = itemView.findViewById(R.id.tv_cheer_singer);
        }
    }

}
