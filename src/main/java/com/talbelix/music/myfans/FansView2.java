/*
 * Binds a Singer to an item_fans row. The avatar and name come from the nested MusicPerson when
 * present and from the Singer's own fields otherwise. In both cases the follow icon is hidden.
 * addFollow holds a follow request flow: a login check, sending the current state, then setting
 * the bean and icon from the reply.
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
import com.talbelix.music.login.LoginAndRegisterActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.SelectableRoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

public class FansView2 extends ItemViewBinder<Singer,FansView2.ViewHoler> {
    @Override
    protected FansView2.ViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view= inflater.inflate(R.layout.item_fans,parent,false);
        return new FansView2.ViewHoler( view);
    }
    @Override
    protected void onBindViewHolder(final FansView2.ViewHoler holder, final Singer user) {
        if (user.getMusicPerson()!=null){
            // The image path is completed by YJUtils, percent-decoded, and has its backslashes
            // turned into slashes before Glide loads it, with the launcher icon as placeholder and
            // error image.
            String url= URLDecoder.decode( YJUtils.getCompleteURL(user.getMusicPerson().getYimg())).replace("\\","/");
            Glide.with(holder.itemView).load( url)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.ivSingerImage);
            holder.tvSingerName.setText(user.getMusicPerson().getMname());
            // The icon is hidden here too, and INVISIBLE keeps its space, so this row type never
            // shows a follow control.
            holder.ivFollowState.setVisibility(View.INVISIBLE);

        }else {
            String url= URLDecoder.decode( YJUtils.getCompleteURL(user.getUimg())).replace("\\","/");
            Glide.with(holder.itemView).load( url)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.ivSingerImage);
            // Without a MusicPerson, the name comes from the Singer's own getYname.
            holder.tvSingerName.setText(user.getYname());
            holder.ivFollowState.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Opens the login screen and sends nothing when no user is logged in.
     */
    private void addFollow(final Singer singer, final ViewHoler holer){
        if (!Module.getIns().getPrimaryUserAction().isLogin()){
            Intent intent=new Intent(holer.itemView.getContext(),LoginAndRegisterActivity.class);
            holer.itemView.getContext().startActivity(intent);
            return;
        }
        boolean f=singer.getMusicPerson().isFollow();
        // Sends "1" when the singer is currently followed and "0" when not, keyed by the Singer's
        // own id.
        String ff="0";
        if (f){
            ff="1";
        }
        Module.getIns().getPrimaryUserAction()
                .addFollow(singer.getId()+"",ff)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) throws Exception {
                        // The reply value is taken directly as the new state. True marks the
                        // Singer as followed and shows the following icon; false does the
                        // opposite. The MusicPerson follow flag is left as it was.
                        if (aBoolean){
                            singer.setMyFollow(true);
                            holer.ivFollowState.setImageResource(R.mipmap.following);
                        }else {
                            singer.setMyFollow(false);
                            holer.ivFollowState.setImageResource(R.mipmap.add_follow);
                        }
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // On a failed request only a toast is shown, and the icon and bean stay
                        // unchanged.
                        ToastManage.getInstance().showToast(holer.itemView.getContext(),"操作失败");
                    }
                });
    }

    /**
     * Finds its three views once, when created, so binds do no lookups.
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
