/*
 * Shows a full-width bottom sheet with four actions for one song: its singers, its details, its
 * album and lyric making. The constructor inflates the layout, binds the views, then asks the
 * other-action module for the song's full record by id. That reply fills singer_ids, zid and yid,
 * and it starts the album request and the singer-image request; all replies are observed on the
 * main thread. The four row click handlers read those fields when tapped, so what they open
 * depends on which replies have already arrived. Each handler dismisses this sheet before it opens
 * the next dialog or screen.
 */
package com.talbelix.music.play;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.toast.ToastManage;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayMoreDialog extends Dialog {

    private RelativeLayout rlSingerInfo;
    /**
     * 自己所属于的具体的歌手
     */
    private ImageView ivSingerInfo;
    private RelativeLayout rlMusicInfo;
    private ImageView ivMusicInfo;
    private RelativeLayout rlAlbumInfo;
    private ImageView ivAlbumInfo;
    private RelativeLayout rlLrcInfo;
    private ImageView ivLrcInfo;
    /**
     * album, singer_ids, zid and yid are written only from network callbacks in the constructor.
     * They stay null until the matching reply arrives, and the click handlers below read them at
     * tap time.
     */
    private Album album;
    private String singer_ids;
    private String zid;
    private String yid;
    private LinearLayout llPopup;

    public MusicPlayMoreDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener, Music music) {
        super(context, R.style.MaterialDialogSheet);
        // A null song is replaced by an empty Music, so the getId and getMimg calls below still
        // have an object to read.
        if(music == null){
            music = new Music();
        }
        setCancelable(flag);
        setOnCancelListener(listener);
        // The window spans the screen width, is only as tall as its content and sits at the bottom
        // edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_music_play_more, null));
        // initView must follow setContentView, because findViewById on a dialog searches only the
        // content that has already been set.
        initView();
        ImageLoadHelp.loadImageCircle(music.getMimg(),ivMusicInfo);
        // music is reassigned above, so a final copy is needed for the anonymous listeners below
        // to capture it.
        Music finalMusic = music;
        // The id is sent as text built by string concatenation; for example, an id of 42 becomes
        // "42".
        com.talbelix.music.Module.getIns().getOtherAction().getMusicInfo(""+music.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> list) throws Exception {
                        // Only the first element of a non-empty reply is used. A null or empty
                        // list leaves singer_ids, zid and yid null and starts neither follow-up
                        // request.
                        if(list != null && list.size()>0){
                            Music music = list.get(0);
                            singer_ids = music.getSinger_ids();
                            zid = music.getZid();
                            yid = music.getYid();
                            // The album is fetched only when the song has a zid. The result lands
                            // in album later, so an album tap before it arrives still shows the
                            // not-in-album toast.
                            if(!TextUtils.isEmpty(zid)){
                                com.talbelix.music.Module.getIns().getOtherAction().getAlbumInfo2(zid)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new MyObserver<List<Album>>() {
                                            @Override
                                            public void success(List<Album> albums) throws Exception {
                                                album = albums.get(0);
                                            }
                                        });
                            }
                            // The album icon uses the image of the song passed in, not an image
                            // from the album reply.
                            ImageLoadHelp.loadImageCircle(finalMusic.getMimg(),ivAlbumInfo);
                            // The singer icon falls back to the bundled music_info image when this
                            // lookup reports an error.
                            com.talbelix.music.Module.getIns().getOtherAction().getSingerInfo(music.getYid())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MyObserver<Singer>() {
                                        @Override
                                        public void success(Singer singer) throws Exception {
                                            ImageLoadHelp.loadImageCircle(singer.getYimg(),ivSingerInfo);
                                        }
                                        @Override
                                        public void error(ErrorHintException e) throws Exception {
                                            ivSingerInfo.setImageResource(R.mipmap.music_info);
                                        }
                                    });
                        }
                    }
                });

        rlSingerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看所在的歌手信息
                dismiss();
                List<Singer> singerList = new ArrayList<>();
                // With no singer_ids, the one singer is looked up by yid and shown in a one-item
                // list. Otherwise, each comma-separated id is fetched on its own.
                if(TextUtils.isEmpty(singer_ids)){
                    com.talbelix.music.Module.getIns().getOtherAction().getSingerInfo(yid)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<Singer>() {
                                @Override
                                public void success(Singer singer) throws Exception {
                                    super.success(singer);
                                    singerList.add(singer);
                                    new SingerListDialog(getContext(),true,null,singerList).show();
                                }
                                @Override
                                public void error(ErrorHintException e) throws Exception {
                                    super.error(e);
                                }
                            });
                }else{
                    // For example, "12,34" splits into two ids, which gives two Single requests.
                    String [] singerArray = singer_ids.split(",");
                    // concatArray subscribes to the requests one after another, so singers are
                    // appended in the same order as the ids. Only the first singer of each reply
                    // list is kept, and the list dialog opens once every request has completed.
                    Single.concatArray(getSingers(singerArray))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSubscriber<List<Singer>>() {
                                @Override
                                public void onNext(List<Singer> singers) {
                                    singerList.add(singers.get(0));
                                }
                                @Override
                                public void onError(Throwable throwable) {

                                }
                                @Override
                                public void onComplete() {
                                    new SingerListDialog(getContext(),true,null,singerList).show();
                                }
                            });
                }
            }
        });
        rlMusicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看具体歌曲信息
                dismiss();
                new MusicInfoDialog(getContext(),true,null, finalMusic).show();
            }
        });
        rlAlbumInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看专辑信息
                dismiss();
                // Both checks are needed: zid may be set while the album reply is still pending,
                // and until then album is null.
                if(TextUtils.isEmpty(zid)||album == null) {
                    ToastManage.getInstance().showToast(getContext(), "不属于专辑");
                } else {
                    new AlbumInfoDialog(getContext(),true,null,album,finalMusic.getId()).show();
                }
            }
        });
        rlLrcInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //制作歌词
                dismiss();
                JumpActivityHelp.jumpToCreateLrc(getContext(), finalMusic);
            }
        });
    }

    private void initView() {
        llPopup = findViewById(R.id.ll_popup);
        rlSingerInfo = findViewById(R.id.rl_singer_info);
        ivSingerInfo = findViewById(R.id.iv_singer_info);
        rlMusicInfo = findViewById(R.id.rl_music_info);
        ivMusicInfo = findViewById(R.id.iv_music_info);
        rlAlbumInfo = findViewById(R.id.rl_album_info);
        ivAlbumInfo = findViewById(R.id.iv_album_info);
        rlLrcInfo = findViewById(R.id.rl_lrc_info);
        ivLrcInfo = findViewById(R.id.iv_lrc_info);
    }

    /**
     * Builds one getSingerInfo2 request per id, index for index, for Single.concatArray. The array
     * is created raw because Java cannot create a generic array directly.
     */
    private Single<List<Singer>>[] getSingers(String[] singerArray) {
        Single [] singers = new Single[singerArray.length];
        for (int i = 0; i < singerArray.length; i++) {
            singers[i] = getSinger(singerArray[i]);
        }
        return singers;
    }
    private Single<List<Singer>> getSinger(String yid) {
        return com.talbelix.music.Module.getIns().getOtherAction().getSingerInfo2(yid);
    }
}
