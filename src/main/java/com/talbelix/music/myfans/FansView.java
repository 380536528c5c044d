/*
 * Binds a Singer to a fan-list row. The avatar, name and follow icon come from the nested
 * MusicPerson when it exists, and otherwise from the Singer's own image and name. Only rows with a
 * MusicPerson get a visible follow icon and a row tap that opens the singer info screen. Tapping
 * the icon runs addFollow, which sends the current follow state to the server. On success it
 * writes the new state back into the same Singer and the same holder's icon, so the bound Singer
 * is the state shared between bind and the reply.
 */
package com.talbelix.music.myfans;

import android.content.Intent;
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
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.login.LoginAndRegisterActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.SelectableRoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

public class FansView extends ItemViewBinder<Singer,FansView.ViewHoler> {
    @Override
    protected FansView.ViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view= inflater.inflate(R.layout.item_fans,parent,false);
        return new FansView.ViewHoler( view);
    }
    @Override
    protected void onBindViewHolder(final FansView.ViewHoler holder, final Singer user) {
        if (user.getMusicPerson()!=null){
            // YJUtils completes the path, which is then percent-decoded with the platform default
            // charset, and every backslash becomes a slash; for example a completed path ending in
            // "a\b.jpg" becomes "a/b.jpg" before Glide loads it.
            String url= URLDecoder.decode( YJUtils.getCompleteURL((user.getMusicPerson().getYimg()))).replace("\\","/");
            // The launcher icon shows while loading and again if the load fails, so a bad path
            // still leaves an image in the row.
            Glide.with(holder.itemView).load( url)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.ivSingerImage);
            holder.tvSingerName.setText(user.getMusicPerson().getMname());
            // The icon is made visible on each bind because a recycled holder may come from a row
            // that hid it in the other branch.
            holder.ivFollowState.setVisibility(View.VISIBLE);
            if (user.getMusicPerson().isFollow()){
                holder.ivFollowState.setImageResource(R.mipmap.following);
            }else {
                holder.ivFollowState.setImageResource(R.mipmap.add_follow);
            }
            // Each bind attaches a new listener in place of the holder's earlier one, so a tap
            // acts on the Singer bound now.
            holder.ivFollowState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFollow(user,holder);
                }
            });
        }else {
            String url= URLDecoder.decode( YJUtils.getCompleteURL(user.getUimg())).replace("\\","/");
            Glide.with(holder.itemView).load( url)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.ivSingerImage);
            holder.tvSingerName.setText(user.getYname());
            // INVISIBLE rather than GONE keeps the icon's space, so these rows keep the same
            // layout as rows that show it.
            holder.ivFollowState.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a MusicPerson ignore the tap.
                if (user.getMusicPerson()!=null){
                    JumpActivityHelp.jumpToSingerInfo(holder.itemView.getContext(),user.getMusicPerson().getId()+"",user.getMusicPerson().getUid()+"");
                }
            }
        });
    }
    private void addFollow(final Singer singer, final ViewHoler holer){
        // When no user is logged in, the login screen opens and no request is sent.
        if (!Module.getIns().getPrimaryUserAction().isLogin()){
            Intent intent=new Intent(holer.itemView.getContext(),LoginAndRegisterActivity.class);
            holer.itemView.getContext().startActivity(intent);
            return;
        }
        boolean f=singer.getMusicPerson().isFollow();
        // The code sent is the current state, not the wanted one: "1" for a singer already
        // followed, "0" otherwise.
        String ff="0";
        if (f){
            ff="1";
        }
        // The request uses the Singer's own id. The reply moves to the main thread because its
        // handlers change views.
        Module.getIns().getPrimaryUserAction()
                .addFollow(singer.getId()+"",ff)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) throws Exception {
                        // true means the server made the change that was asked for, so the new
                        // follow state is the opposite of the one sent; false keeps the old state.
                        // Both the bean and the icon are set from it.
                        boolean follow = aBoolean ? !f : f;
                        singer.getMusicPerson().setFollow(follow);
                        if (follow){
                            // myFollow on the Singer is kept equal to the MusicPerson flag just
                            // set.
                            singer.setMyFollow(true);
                            holer.ivFollowState.setImageResource(R.mipmap.following);
                        }else {
                            singer.setMyFollow(false);
                            holer.ivFollowState.setImageResource(R.mipmap.add_follow);
                        }
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // A failed request only shows a toast; the bean and icon keep their
                        // earlier state.
                        ToastManage.getInstance().showToast(holer.itemView.getContext(),"操作失败");
                    }
                });
    }

    /**
     * Looks up its three views once, when created, and every bind reuses them.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView ivSingerImage;
        private TextView tvSingerName;
        private ImageView ivFollowState;

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }
        private void initView(View itemView) {
            ivSingerImage = itemView.findViewById(R.id.iv_singer_image);
            tvSingerName = itemView.findViewById(R.id.tv_singer_name);
            ivFollowState = itemView.findViewById(R.id.iv_follow_state);
        }

    }

}
