/*
 * Binds a followed singer to an item_follow row. The image, name and intro come from the nested
 * MusicPerson when present and from the Singer's own fields otherwise. Every row shows the
 * following icon. Tapping it sends an addFollow request, and a true reply removes that Singer from
 * the adapter's items. Tapping the row opens the singer info screen, with ids taken from the
 * MusicPerson when present and from the Singer otherwise.
 */
package com.talbelix.music.myfollows;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.MusicPerson;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.SelectableRoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

public class FollowsView extends ItemViewBinder<Singer,FollowsView.ViewHoler> {
    @Override
    protected FollowsView.ViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view= inflater.inflate(R.layout.item_follow,parent,false);
        return new FollowsView.ViewHoler( view);
    }
    @Override
    protected void onBindViewHolder(final FollowsView.ViewHoler holder, final Singer user) {
       // Captured once per bind, so the icon and row listeners both use the MusicPerson that was
       // present at bind time.
       final MusicPerson musicPerson=user.getMusicPerson();
        if (musicPerson!=null){
            // The image path is completed by YJUtils, percent-decoded, and has its backslashes
            // turned into slashes, with the launcher icon as placeholder and error image.
            String url= URLDecoder.decode( YJUtils.getCompleteURL((musicPerson.getYimg()))).replace("\\","/");
            Glide.with(holder.itemView).load( url)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.ivSingerImage);
            holder.tvSingerName.setText(musicPerson.getMname());
            holder.tvSingerJianjie.setText(musicPerson.getJianjie());
            // Every row is drawn with the following icon, whatever follow flag the beans carry.
            holder.ivFollowState.setImageResource(R.mipmap.following);
            holder.ivFollowState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Module.getIns().getPrimaryUserAction()
                            .addFollow(user.getId()+"","1")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<Boolean>() {
                                @Override
                                public void success(Boolean aBoolean) throws Exception {
                                    // True drops the row; false shows a failed-to-unfollow toast
                                    // and leaves the row in place.
                                    if (aBoolean){
                                        int index = getAdapter().getItems().indexOf(user);
                                        // The position is looked up in the list when the reply
                                        // arrives, not when tapped, so rows moved in between do
                                        // not shift the target.
                                        if (index >= 0) {
                                            getAdapter().getItems().remove(index);
                                            // notifyItemRemoved animates the removal and shifts
                                            // later rows up without rebinding the whole list, so
                                            // the footer stays last.
                                            getAdapter().notifyItemRemoved(index);
                                        }
                                    }else {
                                        ToastManage.getInstance().showToast(holder.itemView.getContext(),"取消关注失败");
                                    }
                                }

                                @Override
                                public void error(ErrorHintException e) throws Exception {
                                    // A failed request only shows a toast; the row stays.
                                    ToastManage.getInstance().showToast(holder.itemView.getContext(),"操作失败");
                                }
                            });
                }
            });
        }else {
            String url= URLDecoder.decode( YJUtils.getCompleteURL((user.getYimg()))).replace("\\","/");
            Glide.with(holder.itemView).load( url)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.ivSingerImage);
            holder.tvSingerName.setText(user.getYname());
            // A null or empty intro is written as empty text, so a recycled holder never keeps the
            // previous row's intro.
            if (!TextUtils.isEmpty(user.getJianjie())){
                holder.tvSingerJianjie.setText(user.getJianjie());
            }else {
                holder.tvSingerJianjie.setText("");
            }
            holder.ivFollowState.setImageResource(R.mipmap.following);
            holder.ivFollowState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This branch sends the same request and handles the reply the same way, using
                    // the Singer's own id.
                    Module.getIns().getPrimaryUserAction()
                            .addFollow(user.getId()+"","1")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<Boolean>() {
                                @Override
                                public void success(Boolean aBoolean) throws Exception {
                                    if (aBoolean){
                                        int index = getAdapter().getItems().indexOf(user);
                                        if (index >= 0) {
                                            getAdapter().getItems().remove(index);
                                            getAdapter().notifyItemRemoved(index);
                                        }
                                    }else {
                                        ToastManage.getInstance().showToast(holder.itemView.getContext(),"取消关注失败");
                                    }
                                }

                                @Override
                                public void error(ErrorHintException e) throws Exception {
                                    ToastManage.getInstance().showToast(holder.itemView.getContext(),"操作失败");
                                }
                            });
                }
            });
        }
        // The ids are turned into strings by concatenation. The MusicPerson's id and uid are used
        // when it exists, and the Singer's own otherwise, so every row in this list can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicPerson!=null){
                    JumpActivityHelp.jumpToSingerInfo(holder.itemView.getContext(),musicPerson.getId()+"",musicPerson.getUid()+"");
                }else {
                    JumpActivityHelp.jumpToSingerInfo(holder.itemView.getContext(),user.getId()+"",user.getUid()+"");
                }

            }
        });
    }

    /**
     * Looks up its four views once, when created, and each bind reuses them.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView ivSingerImage;
        private TextView tvSingerName;
        private TextView tvSingerJianjie;
        private ImageView ivFollowState;

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }
        private void initView(View itemView) {
            ivSingerImage = itemView.findViewById(R.id.iv_singer_image);
            tvSingerName = itemView.findViewById(R.id.tv_singer_name);
            tvSingerJianjie = itemView.findViewById(R.id.tv_singer_jianjie);
            ivFollowState = itemView.findViewById(R.id.iv_follow_state);
        }

    }
}
