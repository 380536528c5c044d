/*
 * A bottom-sheet dialog that shows details about an album. It picks one of two lookups from the
 * album's qid. A nonzero qid fetches company info and fills the singer and publisher lines from
 * it. Otherwise two separate requests run, one for singer info and one for the given music id, and
 * their results can arrive in either order. The popup area is hidden in initView and only becomes
 * visible when setUI runs after a singer or company lookup succeeds.
 */
package com.talbelix.music.play;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Singer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AlbumInfoDialog extends Dialog{
    private TextView tvSinger,albumName,tvFxTime,albumContent;
    private LinearLayout llPopup;
    /**
     * Holds the company name from the company lookup; it is used for the publisher line.
     */
    private String gname;
    public AlbumInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, Album album, String musicId) {
        // The MaterialDialogSheet style together with the window settings below gives a full-width
        // panel pinned to the bottom of the screen.
        super(context, R.style.MaterialDialogSheet);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // The view is inflated without a parent, and setContentView gives it the dialog's layout.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_music_info, null);
        setContentView(dialogView);
        // initView must follow setContentView, because the dialog's findViewById searches the
        // content view set there.
        initView();
        // Albums owned by a company show the company as publisher; otherwise use singer and music info
        if(album.getQid()!=0){
            Module.getIns().getOtherAction()
                    .getCompanyInfo("" + album.getQid())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<List<Singer>>() {
                        @Override
                        public void success(List<Singer> list) throws Exception {
                            super.success(list);
                            // Only the first entry is used. A null or empty list leaves the popup
                            // hidden.
                            if (list != null && list.size() > 0) {
                                Singer singer = list.get(0);
                                gname=singer.getGname();
                                setUI(album.getYname(), album.getZname(),gname);
                                // The album owner is preferred as singer; yname is the fallback
                                // when owner is empty.
                                if(TextUtils.isEmpty(album.getOwner())){
                                    tvSinger.setText("演唱者：" + album.getYname());
                                }else{
                                    tvSinger.setText("演唱者：" + album.getOwner());
                                }
                                tvFxTime.setText("发行："+gname);
                            }
                        }

                        @Override
                        public void error(ErrorHintException e) throws Exception {
                            // The error is only handed to the base observer, so the popup stays
                            // hidden.
                            super.error(e);
                        }
                    });
        }else{
            // This request and the music-info request below are independent. setUI runs only from
            // this one, while the music response fills the singer and publisher text.
            Module.getIns().getOtherAction().getSingerInfos("" + album.getUid())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<List<Singer>>() {
                        @Override
                        public void success(List<Singer> list) throws Exception {
                            super.success(list);
                            if (list != null && list.size() > 0) {
                                Singer singer = list.get(0);
                                // Only the album name reaches the screen through setUI. The
                                // singer's mname is passed in but not displayed by setUI.
                                setUI(album.getYname(), album.getZname(),singer.getMname());
                            }
                        }
                        @Override
                        public void error(ErrorHintException e) throws Exception {
                            super.error(e);
                        }
                    });
            Module.getIns().getOtherAction().getMusicInfo("" + musicId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<List<Music>>() {
                        @Override
                        public void success(List<Music> list) throws Exception {
                            super.success(list);
                            if (list != null && list.size() > 0) {
                                Music music=list.get(0);
                                // The track's singer field is preferred; when it is empty the
                                // music's yname is shown.
                                if(TextUtils.isEmpty(music.getSinger())){
                                    tvSinger.setText("演唱者：" + music.getYname());

                                }else{
                                    tvSinger.setText("演唱者：" + music.getSinger());
                                }
                                // The publisher line takes the album's yname in this branch; in
                                // the company branch it takes the company name.
                                tvFxTime.setText("发行："+album.getYname());
                            }
                        }
                    });
        }
    }

    /**
     * Makes the popup visible and writes only the album name. album_content is hidden, and the
     * singer and publisher lines are set by the callers.
     */
    private void setUI(String tvSingerValue,String albumNameValue,String gname) {
        llPopup.setVisibility(View.VISIBLE);
        albumName.setText("专辑名称："+albumNameValue);
        albumContent.setVisibility(View.GONE);
    }

    private void initView() {
        llPopup=findViewById(R.id.ll_popup);
        tvSinger=findViewById(R.id.tv_singer);
        albumName=findViewById(R.id.album_name);
        tvFxTime=findViewById(R.id.tv_fx_time);
        albumContent=findViewById(R.id.album_content);
        // Starts hidden, so an empty dialog never shows before a lookup succeeds.
        llPopup.setVisibility(View.GONE);

    }
}
