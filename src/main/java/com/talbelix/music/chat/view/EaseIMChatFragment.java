/*
 * Extends EaseChatFragment to pick videos through ImageGridActivity and to give the message list a
 * white background. selectVideoFromLocal starts the picker with REQUEST_CODE_SELECT_VIDEO, and
 * onActivityResult sends the chosen video, preferring the "path" extra and falling back to the
 * "uri" string.
 */
package com.talbelix.music.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.hyphenate.easeim.section.chat.activity.ImageGridActivity;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.util.UriUtils;

public class EaseIMChatFragment extends EaseChatFragment {

    @Override
    protected void selectVideoFromLocal() {
        super.selectVideoFromLocal();
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, ChatActivity.REQUEST_CODE_SELECT_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == ChatActivity.REQUEST_CODE_SELECT_VIDEO) {
                if (data != null) {
                    // A missing "dur" extra gives a duration of 0.
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    String uriString = data.getStringExtra("uri");
                    // An empty path falls back to the "uri" extra through UriUtils. A path such as
                    // "/sdcard/a.mp4" is parsed as a Uri with no scheme.
                    if(TextUtils.isEmpty(videoPath)) {
                        Uri uri = UriUtils.getLocalUriFromString(uriString);
                        chatLayout.sendVideoMessage(uri, duration);
                    }else {
                        chatLayout.sendVideoMessage(Uri.parse(videoPath), duration);
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // "#FFFFFF" parses to opaque white for the message list.
        chatLayout.getChatMessageListLayout().setBackground( new ColorDrawable(Color.parseColor("#FFFFFF")));
    }
}
