// Part of the EaseIMKit stand-in: small view helpers shared by the chat and conversation lists
// (sizes, avatars, message previews).
package com.hyphenate.easeui.modules;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

public final class EaseViews {
    private EaseViews() {
    }

    public static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The user's profile from the app's provider, or just the username. */
    public static EaseUser user(String username) {
        EaseUserProfileProvider provider = EaseIM.getInstance().getUserProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        return user != null ? user : new EaseUser(username);
    }

    public static void showAvatar(ImageView view, EaseUser user) {
        ColorDrawable placeholder = new ColorDrawable(0xFFB0BEC5);
        if (TextUtils.isEmpty(user.getAvatar())) {
            view.setImageDrawable(placeholder);
            return;
        }
        RequestBuilder<?> request = Glide.with(view).load(user.getAvatar()).placeholder(placeholder).error(placeholder);
        if (EaseIM.getInstance().getAvatarOptions() != null && EaseIM.getInstance().getAvatarOptions().getAvatarShape() == 1) {
            request = request.circleCrop();
        }
        request.into(view);
    }

    public static String preview(EMMessage message) {
        switch (message.getType()) {
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case FILE:
                return "[文件]";
            default:
                return message.getContent();
        }
    }
}
