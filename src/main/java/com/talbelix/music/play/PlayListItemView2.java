/*
 * Binds one Music to a row of item_play_music2, with the same cover, names, play state and MV tag
 * as the plain row plus a download control. A song with no download path shows a download icon.
 * Its click asks for storage permissions through the injected RxPermissions and, if they are
 * granted, starts DownFileService through downMusic. A song with a path shows a downloaded label
 * instead. The owner must call setActivity and setmRxPermissions before any download click, and
 * taps on the row itself go to the ItemCallback.
 */
package com.talbelix.music.play;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talbelix.music.APP;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.downfile.DownFileService;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.utils.FileUtils;
import com.talredor.simpleview.SelectableRoundedImageView;

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.ItemViewBinder;

public class PlayListItemView2 extends ItemViewBinder<Music, PlayListItemView2.ViewHoler> {



    /**
     * Injected by the owning fragment and read only when a download icon is clicked.
     */
    RxPermissions mRxPermissions;
    protected Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    public RxPermissions getmRxPermissions() {
        return mRxPermissions;
    }

    public void setmRxPermissions(RxPermissions mRxPermissions) {
        this.mRxPermissions = mRxPermissions;
    }

    interface ItemCallback{
        void clickItemListener(Music music);
    }

    ItemCallback itemCallback;

    public ItemCallback getItemCallback() {
        return itemCallback;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_play_music2, parent, false);
        return new ViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holer,  final Music music) {
        ImageLoadHelp.loadImage(music.getMimg(), holer.ivMusicImage);
        holer.tvMusicName.setText(music.getMname());
        holer.tvSingerName.setText(music.getYname());

        // Pause icon only for the player's current song while it plays; both branches set it so a
        // recycled holder never shows a stale icon.
        if (music.getMurl().equals(Module.getIns().getMusicPlay().getCurrentMusic().getMurl())&&Module.getIns().getMusicPlay().isPlaying()){
            holer.ivIsPlay.setImageResource(R.mipmap.pause);
        }else {
            holer.ivIsPlay.setImageResource(R.mipmap.music_play_play);
        }

        holer.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback!=null){
                    itemCallback.clickItemListener(music);
                }
            }
        });

        //显示下载
        if (TextUtils.isEmpty(music.getDownloadPath())){
            //未下载
            holer.ivDownload.setVisibility(View.VISIBLE);
            // Reached when getDownloadPath is null or empty, which TextUtils.isEmpty treats alike.
            holer.tvDownloaded.setVisibility(View.GONE);
            // The listener is set on every bind so it captures this row's music rather than a song
            // from an earlier bind of the same recycled holder.
            holer.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // RxPermissions emits true only when both read and write storage permissions
                    // are granted, and false otherwise, which leads to the toast.
                    mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean){
                                        // The file name is the song name, a dash, the mid and then
                                        // the URL's text from its last dot on; name Song, mid 42
                                        // and a URL ending track.mp3 give Song-42.mp3.
                                        String suffix=music.getMurl().substring(music.getMurl().lastIndexOf("."));
                                        downMusic(music.getMurl(),music.getMname()+"-"+music.getMid()+suffix);
                                    }else {
                                        ToastManage.getInstance().showToast(getActivity(),"没有获取读写文件权限");
                                    }
                                }
                            });


                }
            });

        }else {
            holer.ivDownload.setVisibility(View.GONE);
            holer.tvDownloaded.setVisibility(View.VISIBLE);
        }

        if (music.isHasMv()){
            holer.imgMvTag.setVisibility(View.VISIBLE);
        }else {
            holer.imgMvTag.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * With FileUtils.hasSdcard true, starts DownFileService with the app's external files folder
     * plus a fixed subfolder as the directory, the built file name and the URL, then binds the
     * application's download service; otherwise it only shows a toast.
     */
    private void downMusic(String musicUrl, String musicName) {
        if (FileUtils.hasSdcard()){
            // getActivity() must have been set by now, or this line throws NullPointerException.
            String savePath=getActivity().getExternalFilesDir(Environment.MEDIA_MOUNTED)+"/音久音乐/"+musicName;

            ToastManage.getInstance().showToast(getActivity().getApplicationContext(),"正在下载歌曲...");
            // The cast requires the application object to be an APP.
            APP app= (APP) getActivity().getApplication();
            DownFileService.startDownFile(app,getActivity().getExternalFilesDir(Environment.MEDIA_MOUNTED)+"/音久音乐/",musicName,musicUrl);
            app.bindDownFileService();


        }else {
            ToastManage.getInstance().showToast(getActivity().getApplicationContext(),"无闪存设备，无法下载");
        }
    }


    public static class ViewHoler extends RecyclerView.ViewHolder {
        private ImageView ivMusicImage;
        private TextView tvMusicName;
        private TextView tvSingerName;
        private ImageView ivIsPlay;
        private ImageView ivDownload;
        private TextView tvDownloaded;
        private ImageView imgMvTag;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            // The cast requires iv_music_image in item_play_music2 to be a
            // SelectableRoundedImageView.
            ivMusicImage = (SelectableRoundedImageView) itemView.findViewById(R.id.iv_music_image);
            tvMusicName = itemView.findViewById(R.id.tv_music_name);
            tvSingerName = itemView.findViewById(R.id.tv_singer_name);
            ivIsPlay = itemView.findViewById(R.id.iv_is_play);
            ivDownload=itemView.findViewById(R.id.iv_download);
            tvDownloaded=itemView.findViewById(R.id.tv_downloaded);
            imgMvTag=itemView.findViewById(R.id.img_mv_tag);
        }
    }
}
