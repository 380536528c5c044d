/*
 * Runs a three-step lyric-making flow for one Music passed in the intent. It stops app-wide
 * playback, puts LRC1FG tagged "1" into fl_content, and plays the track through its own
 * LrcMusicPlayHelp. A back-stack listener sets the title and player controls for whichever
 * fragment tagged "1", "2" or "3" is visible. getLrcMusicPlayHelp exposes the shared player, and
 * commit uploads a finished lyric. onDestroy frees the local player and then resumes app-wide
 * playback.
 */
package com.talbelix.music.lrc;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.HintOneDialog;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LrcCreateActivity extends BaseActivity {

    public static final String KEY_MUSIC = "music";
    private ToolbarOne toLrc;
    private Music music;
    private RelativeLayout rlContent;
    /**
     * Created in onCreate and released in onDestroy; null before onCreate has run.
     */
    LrcMusicPlayHelp lrcMusicPlayHelp;
    private RelativeLayout rlMusicInfo;

    public LrcMusicPlayHelp getLrcMusicPlayHelp() {
        return lrcMusicPlayHelp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the app-wide player so it does not sound over the track played here; onDestroy
        // resumes it.
        Module.getIns().getMusicPlay().stopIfPlaying();
        setContentView(R.layout.activity_lrc_create);
        // The extra must be present: music.getId() and LrcMusicPlayHelp both dereference it.
        music = getIntent().getParcelableExtra(KEY_MUSIC);
        initView();
        registerClickFinish(toLrc.getIvBack());
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(rlContent);
            }
        });
        lrcMusicPlayHelp = new LrcMusicPlayHelp(rlMusicInfo, music);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs after every back-stack change and checks each tag; a fragment only counts when
        // visible. Step 3 applies set1UI, the same controls as step 1.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment lrc1 = fragmentManager.findFragmentByTag("1");
                if (lrc1 != null && lrc1.isVisible()) {
                    toLrc.getTvTitle().setText("LRC歌词制作（1/3）");
                    lrcMusicPlayHelp.set1UI();
                }
                Fragment lrc2 = fragmentManager.findFragmentByTag("2");
                if (lrc2 != null && lrc2.isVisible()) {
                    toLrc.getTvTitle().setText("LRC歌词制作（2/3）");
                    lrcMusicPlayHelp.set2UI();
                }
                Fragment lrc3 = fragmentManager.findFragmentByTag("3");
                if (lrc3 != null && lrc3.isVisible()) {
                    toLrc.getTvTitle().setText("LRC歌词制作（3/3）");
                    lrcMusicPlayHelp.set1UI();
                }
            }
        });
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Step 1 is committed without addToBackStack, so a pop cannot remove it.
        fragmentTransaction.replace(R.id.fl_content, LRC1FG.newInstance(music.getId()), "1");
        fragmentTransaction.commit();
    }


    public void commit(String lyric) {
        LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
        loadingDialog.show("正在提交歌词");

        // Newlines are stripped before upload, e.g. "[00:01.00]a\n[00:02.00]b" is sent as
        // "[00:01.00]a[00:02.00]b". Results are observed on the main thread because the callbacks
        // touch the dialog and toasts.
        Module.getIns().getOtherAction().postLRC(music.getId(), lyric.replace("\n", "")).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<String>() {
            @Override
            public void complete() {
                loadingDialog.dismiss();
                ToastManage.getInstance().showToast(getApplicationContext(), "提交成功");
                // The activity closes 2000 ms after the success toast; the Handler is bound to the
                // main thread because complete runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void error(ErrorHintException e) throws Exception {
                // On failure the dialog is closed but the activity stays open, so commit can be
                // called again.
                loadingDialog.dismiss();
                ToastManage.getInstance().showToast(getApplicationContext(), "提交失败");
            }
        });
    }


    private void initView() {
        toLrc = findViewById(R.id.to_lrc);
        rlContent = findViewById(R.id.rl_content);
        rlMusicInfo = findViewById(R.id.rl_music_info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The local player is freed before the app-wide one resumes, so the two never play
        // together.
        lrcMusicPlayHelp.release();
        Module.getIns().getMusicPlay().resumePlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only pauses; the player and refresh loop stay alive so playback can resume when the
        // screen returns.
        lrcMusicPlayHelp.pause();
    }

    @Override
    public void onBackPressed() {
        // Only while step 2 is visible does back ask for confirmation first, since leaving it
        // drops the tapped timing.
        Fragment lrc2 = getSupportFragmentManager().findFragmentByTag("2");
        if (lrc2 != null && lrc2.isVisible()) {
            HintOneDialog hintOneDialog = new HintOneDialog(getContext(), true, null);
            hintOneDialog.getmTvHint().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            hintOneDialog.setDialog("返回歌词文本编辑，将丢弃已敲打的节奏", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintOneDialog.dismiss();
                    // The pop fires the back-stack listener, which retitles the screen for the
                    // fragment now visible.
                    getSupportFragmentManager().popBackStack();
                }
            });
            hintOneDialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
