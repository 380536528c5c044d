/*
 * Hosts two tabs of play lists, each a PlayListFg placed in frame_content. It switches between
 * them by hiding the shown fragment and then showing or adding the chosen one. The record tab is
 * selected when the screen opens. The record and list labels swap colors on each tap so the chosen
 * tab is highlighted.
 */
package com.talbelix.music.play;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talbelix.music.R;
import com.talbelix.music.ui.base.BaseActivity;

public class PlayListActivity extends BaseActivity {

    private RelativeLayout rlToolbar;
    private ImageView ivBack;
    private TextView tvPlayRecord;
    private TextView tvPlayList;
    /**
     * Starts as a bare Fragment, so the first switchFragment call has a non-null fragment to hide.
     */
    private Fragment mCurFragment = new Fragment();
    /**
     * Fresh fragment instances are made for every activity instance, including after re-creation.
     */
    private PlayListFg playRecordFragment = PlayListFg.newInstance("历史");
    private PlayListFg playListFragment = PlayListFg.newInstance("当前");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation, the fragment manager restores the old PlayListFg instances while the
        // fields hold new ones. Removing the restored ones keeps them from staying in
        // frame_content beside the new fragments.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof PlayListFg) {
                    transaction.remove(restored);
                }
            }
            transaction.commit();
        }
        setContentView(R.layout.activity_play_list);
        initView();
        registerClickFinish(ivBack);
    }

    private void initView() {
        rlToolbar = findViewById(R.id.rl_toolbar);
        ivBack = findViewById(R.id.iv_back);
        tvPlayRecord = findViewById(R.id.tv_play_record);
        tvPlayList = findViewById(R.id.tv_play_list);
        // The initial colors mark the record tab as chosen, matching the switchToRecord call at
        // the end.
        tvPlayRecord.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvPlayList.setTextColor(getResources().getColor(R.color.f666666));

        tvPlayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPlayRecord.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvPlayList.setTextColor(getResources().getColor(R.color.f666666));
                switchToRecord();
            }
        });
        tvPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPlayRecord.setTextColor(getResources().getColor(R.color.f666666));
                tvPlayList.setTextColor(getResources().getColor(R.color.colorPrimary));
                switchToList();
            }
        });
        switchToRecord();
    }
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added on its first use and only shown afterwards, so each tab keeps its
        // state across switches.
        if (!fragment.isAdded()) {
            transaction.hide(mCurFragment)
                    .add(R.id.frame_content, fragment, fragment.getClass().getName())
                    .commit();
        } else {
            transaction.hide(mCurFragment)
                    .show(fragment)
                    .commit();
        }
        // Recorded as the fragment to hide on the next switch.
        mCurFragment = fragment;
    }

    private void switchToRecord() {
        switchFragment(playRecordFragment);
    }
    private void switchToList() {
        switchFragment(playListFragment);
    }
}
