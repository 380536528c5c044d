/*
 * Hosts the login screen in a single container. It colors the system bars, shows the login
 * fragment in fl_content, and hides the soft keyboard when the container is tapped while the
 * keyboard is up.
 */
package com.talbelix.music.login;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talbelix.music.R;
import com.talbelix.music.ui.base.BaseActivity;

public class LoginAndRegisterActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);

        setStatusBarColor();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment already registered under LoginFG.TAG, such as one restored after
        // recreation, instead of adding a duplicate; replace then shows it in fl_content under the
        // same tag.
        Fragment fragment = fragmentManager.findFragmentByTag(LoginFG.TAG);
        if (fragment == null) {
            fragment = LoginFG.newInstance();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_content,fragment,LoginFG.TAG);
        fragmentTransaction.commit();
        clickHide();
    }

    public void clickHide() {
        View contentView = findViewById(R.id.fl_content);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides only while the inherited flag reports the keyboard as shown.
                if (mIsSoftKeyboardPop) {
                    hideKeyboard(contentView);
                }
            }
        });
    }

    private void setStatusBarColor() {
        // The window bar color setters exist only from API 21, so older devices keep their default
        // bar colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#4be6cf"));
            getWindow().setStatusBarColor(Color.parseColor("#b6f8f4"));
        }
    }
}
