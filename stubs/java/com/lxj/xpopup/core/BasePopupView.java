// Stand-in for XPopup 2.x's BasePopupView: a full-screen overlay shown in its own Dialog window that holds
// the subclass's getImplLayoutId() content; it is also the LifecycleOwner its subclasses launch work on.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    // Set by XPopup.Builder.asCustom
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public boolean autoFocusEditText = true;
    public boolean isRequestFocus = true;
    public boolean hasShadowBg = true;
    public View atView;

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private Dialog dialog;
    private View implView;
    protected FrameLayout contentBox;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    /** Builds the content; the default inflates getImplLayoutId(). */
    protected View onCreateImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** Where the content sits inside the full-screen overlay. */
    protected abstract FrameLayout.LayoutParams getContentLayoutParams();

    public View getPopupImplView() {
        return implView;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public BasePopupView show() {
        if (dialog != null && dialog.isShowing()) return this;
        if (implView == null) {
            contentBox = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int max = getMaxHeight();
                    if (max > 0) {
                        int size = MeasureSpec.getSize(heightMeasureSpec);
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size > 0 ? Math.min(size, max) : max, MeasureSpec.AT_MOST);
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            };
            contentBox.setClickable(true);
            implView = onCreateImplView(contentBox);
            FrameLayout.LayoutParams boxParams = getContentLayoutParams();
            if (getPopupHeight() > 0) {
                boxParams.height = getPopupHeight();
                implView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            contentBox.addView(implView);
            addView(contentBox, boxParams);
            setBackgroundColor(hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) dismiss();
            });
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) destroy();
                });
            }
            onCreate();
            event(Lifecycle.Event.ON_CREATE);
        }
        if (dialog == null) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOnDismissListener(d -> onDismissed());
        }
        dialog.setCancelable(dismissOnBackPressed);
        dialog.show();
        event(Lifecycle.Event.ON_RESUME);
        if (autoFocusEditText && isRequestFocus) {
            EditText editText = findFirstEditText(implView);
            if (editText != null) {
                editText.requestFocus();
                editText.post(() -> inputMethodManager().showSoftInput(editText, 0));
            }
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** Hides the soft keyboard, then closes the popup. */
    public void smartDismiss() {
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        dismiss();
    }

    /** Hides the soft keyboard when it is up; otherwise closes the popup. */
    public void dismissOrHideSoftInput() {
        if (!inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0)) dismiss();
    }

    private void onDismissed() {
        event(Lifecycle.Event.ON_STOP);
        if (isDestroyOnDismiss) destroy();
    }

    private void destroy() {
        dismiss();
        event(Lifecycle.Event.ON_DESTROY);
        dialog = null;
    }

    private void event(Lifecycle.Event event) {
        Lifecycle.State state = lifecycle.getCurrentState();
        if (state != Lifecycle.State.DESTROYED && (state != Lifecycle.State.INITIALIZED || event == Lifecycle.Event.ON_CREATE)) {
            lifecycle.handleLifecycleEvent(event);
        }
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
