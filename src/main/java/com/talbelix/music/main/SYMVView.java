/*
 * Binds a Music item as a video row from item2_mvtj_mv and plays its video on tap. Each bind loads
 * the cover, title and artist. A tap opens PictureSelector's external video player on the
 * completed murl address, styled by getNumStyle, and then stops audio through Module's player.
 * setActivity must be called before any row is tapped, because both PictureSelector.create and
 * getNumStyle use the stored activity.
 */
package com.talbelix.music.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.UIUtils;

import me.drakeet.multitype.ItemViewBinder;

public class SYMVView extends ItemViewBinder<Music, SYMVView.MusicTwoViewHolder> {

    /**
     * Host activity. It is null until setActivity runs and is needed by the tap handler and by
     * getNumStyle.
     */
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected MusicTwoViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item2_mvtj_mv, parent, false);
        return new MusicTwoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(MusicTwoViewHolder holder, Music user) {
        UIUtils.setViewHByW(holder.ivMusicImage);
        // Unlike the video address, mimg is loaded as given, without getCompleteURL.
        ImageLoadHelp.loadImageRoundedCornes(user.getMimg(), holder.ivMusicImage, 15);
        holder.tvMusicName.setText(user.getMname());
        holder.tvSingerName.setText(user.getYname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player is launched first, and any running audio is stopped right after that
                // call returns, so music and video do not keep playing together.
                PictureSelector.create(activity)
                        .themeStyle(R.style.picture_default_style)
                        .setPictureStyle(getNumStyle())
                        .externalPictureVideo(YJUtils.getCompleteURL(user.getMurl()));

                Module.getIns().getMusicPlay().stopIfPlaying();
            }
        });
    }

    /**
     * Builds a new style object on every tap and reads colors from the activity's resources, so
     * the activity must be non-null here. The check-number style is switched on, while status-bar
     * font recoloring and the completed-number style are off.
     */
    private PictureParameterStyle getNumStyle() {
        // 相册主题
        PictureParameterStyle numberStyle = new PictureParameterStyle();
        numberStyle.isChangeStatusBarFontColor = false;
        numberStyle.isOpenCompletedNumStyle = false;
        numberStyle.isOpenCheckNumStyle = true;
        // Status bar and title bar share colorPrimary; the remaining text colors are resolved
        // through ContextCompat.
        numberStyle.pictureStatusBarColor = activity.getResources().getColor(R.color.colorPrimary);
        numberStyle.pictureTitleBarBackgroundColor = activity.getResources().getColor(R.color.colorPrimary);
        numberStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        numberStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        numberStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        numberStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        numberStyle.pictureTitleTextColor = ContextCompat.getColor(activity, R.color.white);
        numberStyle.pictureCancelTextColor = ContextCompat.getColor(activity, R.color.white);
        numberStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;//相册勾选样式
        numberStyle.pictureCheckedStyle = R.drawable.picture_checkbox_num_selector;//图片勾选样式
        numberStyle.pictureBottomBgColor = ContextCompat.getColor(activity, R.color.picture_color_fa);//下边栏背景颜色
        numberStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval_blue;
        numberStyle.picturePreviewTextColor = ContextCompat.getColor(activity, R.color.picture_color_blue);
        numberStyle.pictureUnPreviewTextColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        numberStyle.pictureCompleteTextColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        numberStyle.pictureUnCompleteTextColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        numberStyle.picturePreviewBottomBgColor = ContextCompat.getColor(activity, R.color.picture_color_fa);
        numberStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        numberStyle.pictureOriginalFontColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        numberStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;

        numberStyle.pictureExternalPreviewGonePreviewDelete = true;//是否显示可以删除强制为true
        return numberStyle;
    }

    /**
     * Holds the three views the bind step fills; the cover is looked up under iv_mv.
     */
    public static class MusicTwoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivMusicImage;
        private TextView tvMusicName;
        private TextView tvSingerName;

        public MusicTwoViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            ivMusicImage = itemView.findViewById(R.id.iv_mv);
            tvMusicName = itemView.findViewById(R.id.tv_music_name);
            tvSingerName = itemView.findViewById(R.id.tv_singer_name);
        }
    }
}
