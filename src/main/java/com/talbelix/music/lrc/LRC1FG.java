/*
 * Shows a lyric text box and a submit button. On submit the trimmed text goes to the hosting
 * LrcCreateActivity's commit; when it is empty, a toast asks for lyrics instead.
 */
package com.talbelix.music.lrc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talbelix.music.ui.toast.ToastManage;

/**
 * Step 1 of the lyric maker: the lyric text of the song, handed to LrcCreateActivity.commit.
 */
public class LRC1FG extends Fragment {
    private static final String KEY_MUSIC_ID = "music_id";

    /**
     * Stores the music id in the arguments under music_id, which the fragment keeps across being
     * recreated.
     */
    public static LRC1FG newInstance(String musicId) {
        LRC1FG fg = new LRC1FG();
        Bundle b = new Bundle();
        b.putString(KEY_MUSIC_ID, musicId);
        fg.setArguments(b);
        return fg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText etLyric = new EditText(inflater.getContext());
        etLyric.setHint("请输入歌词，每句一行，如 [00:12.00]歌词");
        etLyric.setGravity(Gravity.TOP);
        // Height 0 with weight 1 lets the text box take all the space left above the button.
        root.addView(etLyric, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button btCommit = new Button(inflater.getContext());
        btCommit.setText("提交歌词");
        root.addView(btCommit);
        // The host must be LrcCreateActivity; for any other activity the cast on submit throws
        // ClassCastException.
        btCommit.setOnClickListener(v -> {
            // Trimming makes input of only spaces or newlines count as empty.
            String lyric = etLyric.getText().toString().trim();
            if (TextUtils.isEmpty(lyric)) {
                ToastManage.getInstance().showToast(getActivity(), "请输入歌词");
            } else {
                ((LrcCreateActivity) requireActivity()).commit(lyric);
            }
        });
        return root;
    }
}
