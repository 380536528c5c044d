/*
 * Binds a Singer to a list row with its image, name, intro text and a follow toggle icon, for use
 * in a multitype RecyclerView adapter. onCreateViewHolder inflates item_singer, and the nested
 * holder looks up its four views once. onBindViewHolder fills those views and attaches fresh click
 * handlers on each bind. Tapping the row opens the singer detail screen. Tapping the icon runs
 * addFollow, which requires login, sends the follow request, and then updates both the Singer's
 * follow flag and the icon on the main thread.
 */
package com.talbelix.music.ui.rv;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.login.LoginAndRegisterActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talredor.simpleview.SelectableRoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.drakeet.multitype.ItemViewBinder;

public class SingerView extends ItemViewBinder<Singer, SingerView.ViewHoler> {

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_singer, root, false);
        return new ViewHoler(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHoler viewHoler, @NonNull final Singer select) {
        ImageLoadHelp.loadImage(select.getYimg(),viewHoler.ivSingerImage);
        viewHoler.tvSingerName.setText(select.getMname());
        viewHoler.tvSingerInfo.setText(select.getJianjie());
        //设置关注状态
        if (select.isFollow()){
            viewHoler.ivFollowState.setImageResource(R.mipmap.following);
        }else {
            viewHoler.ivFollowState.setImageResource(R.mipmap.add_follow);

        }
        // Listeners are reattached on every bind so they capture the current Singer and holder
        // rather than ones from an earlier bind of this recycled row.
        viewHoler.ivFollowState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addFollow(select,viewHoler);
            }
        });
        viewHoler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are passed as strings by concatenating them with an empty string.
                JumpActivityHelp.jumpToSingerInfo(viewHoler.itemView.getContext(),""+select.getId(),""+select.getUid());
            }
        });

    }
    //添加关注
    private void addFollow(final Singer select, final ViewHoler holer){
        final boolean isLogin=Module.getIns().getPrimaryUserAction().isLogin();
        if (!isLogin){
            Intent intent=new Intent(holer.itemView.getContext(), LoginAndRegisterActivity.class);
            holer.itemView.getContext().startActivity(intent);
            return;
        }
        String type="0";
        if (select.isFollow()){
            type="1";
        }
        // A final copy is needed because the anonymous observer reads the type after this method
        // has returned.
        final String finalType = type;
        // Results are observed on the Android main thread because the callbacks change an
        // ImageView.
        Module.getIns().getPrimaryUserAction().addFollow(""+select.getUid(),type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) throws Exception {
                        super.success(aBoolean);
                        // A true reply flips the state: for example, a followed singer sent with
                        // type "1" becomes unfollowed and shows the add icon. A false reply keeps
                        // the state that matches the type, so a followed singer stays followed.
                        if (aBoolean){
                            if (finalType.equals("1")) {
                                select.setFollow(false);
                                holer.ivFollowState.setImageResource(R.mipmap.add_follow);
                            }else {
                                select.setFollow(true);
                                holer.ivFollowState.setImageResource(R.mipmap.following);
                            }
                        }else {
                            if (finalType.equals("1")) {
                                select.setFollow(true);
                                holer.ivFollowState.setImageResource(R.mipmap.following);
                            }else {
                                select.setFollow(false);
                                holer.ivFollowState.setImageResource(R.mipmap.add_follow);
                            }
                        }
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // On error the follow flag and icon are left unchanged, and only a short
                        // failure toast is shown.
                        ToastManage.getInstance().showToast(holer.itemView.getContext(),"操作失败");
                    }
                });
    }

    /**
     * Holds the row's views, found once by id when the holder is created.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView ivSingerImage;

        private TextView tvSingerName;

        private TextView tvSingerInfo;
        private ImageView ivFollowState;
        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            ivSingerImage = itemView.findViewById(R.id.iv_singer_image);
            tvSingerName = itemView.findViewById(R.id.tv_singer_name);
            tvSingerInfo = itemView.findViewById(R.id.tv_singer_info);
            ivFollowState=itemView.findViewById(R.id.iv_follow_state);
        }
    }

}
