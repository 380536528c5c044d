// Stand-in for EaseIMKit's EaseChatFragment: the chat with the user named by the "conversationId"
// argument. Its events go to the host's OnChatLayoutListener; the extend menu takes a photo, picks a
// picture or a file (video picking is left to subclasses).
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;

import java.io.File;

public class EaseChatFragment extends Fragment implements OnChatLayoutListener {
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_LOCAL = 3;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final String[][] DEFAULT_ITEMS = {
            {"extend_item_take_picture", "chat_input_menu_camera_ic"},
            {"extend_item_picture", "chat_input_menu_photo_ic"},
            {"extend_item_video", "chat_input_menu_video_ic"},
            {"extend_item_file", "chat_input_menu_file_ic"},
    };

    protected EaseChatLayout chatLayout;
    private OnChatLayoutListener listener;
    private File cameraFile;

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String conversationId = args == null ? null : args.getString("conversationId");
        chatLayout = new EaseChatLayout(requireContext(), conversationId == null ? "" : conversationId, this);
        return chatLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EaseChatExtendMenu menu = chatLayout.getChatInputMenu().getChatExtendMenu();
        for (int i = 0; i < DEFAULT_ITEMS.length; i++) {
            int name = resource(DEFAULT_ITEMS[i][0], "string");
            int icon = resource(DEFAULT_ITEMS[i][1], "drawable");
            int id = resource(DEFAULT_ITEMS[i][0], "id");
            if (name != 0 && icon != 0 && id != 0) {
                menu.registerMenuItem(name, icon, id, i);
            }
        }
        initView();
    }

    /** The kit's resources (extend menu names, icons and ids) live in the app's resources. */
    private int resource(String name, String type) {
        return getResources().getIdentifier(name, type, requireContext().getPackageName());
    }

    public void initView() {
    }

    /** Hook for voice input; this chat has no voice button, so nothing records. */
    public boolean onRecordTouch(View v, MotionEvent event) {
        return true;
    }

    protected void selectPicFromCamera() {
        File dir = requireContext().getExternalCacheDir() != null ? requireContext().getExternalCacheDir() : requireContext().getCacheDir();
        cameraFile = new File(dir, "chat_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileProvider", cameraFile);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CODE_CAMERA);
    }

    protected void selectPicFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_LOCAL);
    }

    protected void selectVideoFromLocal() {
    }

    protected void selectFileFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_CODE_SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA && cameraFile != null && cameraFile.exists()) {
            chatLayout.sendImageMessage(Uri.fromFile(cameraFile));
        } else if (requestCode == REQUEST_CODE_LOCAL && data != null) {
            chatLayout.sendImageMessage(data.getData());
        } else if (requestCode == REQUEST_CODE_SELECT_FILE && data != null) {
            chatLayout.sendFileMessage(data.getData());
        }
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return listener != null && listener.onBubbleClick(message);
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return listener != null && listener.onBubbleLongClick(v, message);
    }

    @Override
    public void onUserAvatarClick(String username) {
        if (listener != null) {
            listener.onUserAvatarClick(username);
        }
    }

    @Override
    public void onUserAvatarLongClick(String username) {
        if (listener != null) {
            listener.onUserAvatarLongClick(username);
        }
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        if (listener != null) {
            listener.onChatExtendMenuItemClick(view, itemId);
        }
        if (itemId == resource("extend_item_take_picture", "id")) {
            selectPicFromCamera();
        } else if (itemId == resource("extend_item_picture", "id")) {
            selectPicFromLocal();
        } else if (itemId == resource("extend_item_video", "id")) {
            selectVideoFromLocal();
        } else if (itemId == resource("extend_item_file", "id")) {
            selectFileFromLocal();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        if (listener != null) {
            listener.onChatError(code, errorMsg);
        }
        Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }
}
