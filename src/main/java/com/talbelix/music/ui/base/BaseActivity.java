package com.talbelix.music.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the old screens: a back view that closes the screen, the soft keyboard, the status bar
 * text colour, and one fragment shown in a container.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Whether the soft keyboard is up, kept from the size of the visible window.
     */
    protected boolean mIsSoftKeyboardPop;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final View decor = getWindow().getDecorView();
        // Runs on every layout pass. The keyboard counts as up when more than a quarter of the
        // window height lies below the visible frame. For example, height 2000 with visible bottom
        // 1400 gives 600 > 500, so it is up.
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            mIsSoftKeyboardPop = decor.getHeight() - visible.bottom > decor.getHeight() / 4;
        });
    }

    public Context getContext() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * A shown fragment that handles the back key first gets it.
     */
    @Override
    public void onBackPressed() {
        // The first fragment that returns true takes the key and the activity does nothing more.
        // Fragments without OnBackPressedInterface are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnBackPressedInterface && ((OnBackPressedInterface) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    public void registerClickFinish(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is used only for its window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        // Focus comes first so the keyboard has a focused view to type into.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Dark status bar text when dark is true, light text otherwise.
     */
    public void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        // The current flags are read so other system UI flags are kept; only the light-status-bar
        // bit changes.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Shows a new fragment of the given class, with args, in the container; the title is its tag.
     */
    public void showFragment(int containerId, String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        // Built through the manager's FragmentFactory. replace() removes whatever the container
        // held, and the title becomes the tag to find it by later.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentClass.getName());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, title).commit();
    }
}
