// Stand-in for the EaseIM demo's SimpleDialogFragment and its Builder.
package com.hyphenate.easeim.section.dialog;

import com.hyphenate.easeim.section.base.BaseActivity;

public class SimpleDialogFragment extends DemoDialogFragment {
    public static class Builder {
        private final BaseActivity activity;
        private final SimpleDialogFragment fragment = new SimpleDialogFragment();

        public Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(int titleRes) {
            fragment.titleRes = titleRes;
            return this;
        }

        public Builder setOnConfirmClickListener(int confirmRes, OnConfirmClickListener listener) {
            fragment.confirmRes = confirmRes;
            fragment.confirmListener = listener;
            return this;
        }

        public Builder showCancelButton(boolean show) {
            fragment.showCancel = show;
            return this;
        }

        public SimpleDialogFragment show() {
            fragment.show(activity.getSupportFragmentManager(), "SimpleDialogFragment");
            return fragment;
        }
    }
}
