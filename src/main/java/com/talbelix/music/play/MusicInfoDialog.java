/*
 * A bottom-anchored dialog that shows one song's singer, composer, lyricist and song name. The
 * constructor fills the views from the Music it is given, then requests the song's details by id
 * and refills them from the first result on the main thread. If that request returns nothing, the
 * first values stay. initView must run before setUI, which writes to the bound views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.data.bean.Music;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MusicInfoDialog extends  Dialog{

    private LinearLayout llPopup;
    private TextView tvSinger;
    private TextView albumName;
    private TextView tvFxTime;
    private TextView albumContent;

    public MusicInfoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, final Music music) {
        super(context, R.style.MaterialDialogSheet);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        // The window is stretched to full width and pinned to the bottom before the layout is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_music_info, null));

        initView();

        setUI(music);

        Module.getIns().getOtherAction().getMusicInfo(""+music.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> musics) throws Exception {
                        super.success(musics);
                        // Only the first returned Music is used.
                        if(musics!=null&&musics.size()>0){
                            Music music1 = musics.get(0);
                            setUI(music1);
                        }
                    }
                });

    }

    private void setUI(Music music) {
        // The singer line falls back to yname when the singer field is empty.
        if (TextUtils.isEmpty(music.getSinger())){
            tvSinger.setText("演唱者："+music.getYname());
        }else{
            tvSinger.setText("演唱者："+music.getSinger());
        }

        // tvFxTime shows the composer (qu), albumName shows the lyricist (ci) and albumContent
        // shows the song name (mname). Each line is hidden when its value is empty and shown again
        // when it is not, so the second setUI call can restore views the first one hid.
        if (TextUtils.isEmpty(music.getQu())){
            tvFxTime.setVisibility(View.GONE);
        }else{
            tvFxTime.setVisibility(View.VISIBLE);
            tvFxTime.setText("曲作者："+music.getQu());
        }

        if (TextUtils.isEmpty(music.getCi())){
            albumName.setVisibility(View.GONE);
        }else{
            albumName.setVisibility(View.VISIBLE);
            albumName.setText("词作者："+music.getCi());
        }

        if (TextUtils.isEmpty(music.getMname())){
            albumContent.setVisibility(View.GONE);
        }else{
            albumContent.setVisibility(View.VISIBLE);
            albumContent.setText("歌曲名称："+music.getMname());
        }
    }

    private void initView() {
        llPopup = findViewById(R.id.ll_popup);
        tvSinger = findViewById(R.id.tv_singer);
        albumName = findViewById(R.id.album_name);
        tvFxTime = findViewById(R.id.tv_fx_time);
        albumContent = findViewById(R.id.album_content);
    }
}
