/*
 * Fills a user header: Glide loads the avatar, showing the launcher icon while loading and on
 * error, and the name is set. The badge and info text are then shown or hidden from the yinyueren
 * text and the VIP flag.
 */
package com.talbelix.music.help;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.User;

public class UISetHelp {

    public static void userInfoHelp(User user, ImageView header, ImageView vipimage, TextView textView, TextView info) {

        Glide.with(header).load(user.getUimg()).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(header);
        textView.setText(user.getYname());

        if (TextUtils.isEmpty(user.getYinyueren())) {
            vipimage.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
        } else {
            // Any text containing the failure marker hides both views. Any other non-empty text
            // shows it.
            if (!user.getYinyueren().contains("不通过")) {
                vipimage.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);
                info.setText(user.getYinyueren());
            } else {
                vipimage.setVisibility(View.GONE);
                info.setVisibility(View.GONE);
            }
        }
        // This runs last and overrides the badge visibility set above, so the badge follows only
        // isVIPyyr. The info text keeps the earlier decision.
        if (user.isVIPyyr()) {
            vipimage.setVisibility(View.VISIBLE);
        } else {
            vipimage.setVisibility(View.GONE);
        }

    }
}
