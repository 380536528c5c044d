/*
 * Shows a small popup with four play-type rows next to a given anchor view; tapping a row passes a
 * fixed int code to the ItemPopupWindowListener and closes the popup. The constructor inflates and
 * configures the content, looks up the rows and then wires them, and show() places the popup
 * relative to the anchor.
 */
package com.talbelix.music.play;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talbelix.music.R;
import com.talbelix.music.utils.UIUtils;

public class PlayTypePopupWindow extends PopupWindow {
    private Context context;
    private View view;
    private View mContentView;
    private ItemPopupWindowListener listener;

    private RelativeLayout rlPlayTypeSj;
    private RelativeLayout rlPlayTypeSx;
    private RelativeLayout rlPlayTypeXh;
    private RelativeLayout rlPlayTypeDxh;


    public PlayTypePopupWindow(Context context, View v, ItemPopupWindowListener listener) {
        super(context);
        this.context = context;
        this.view = v;
        this.listener = listener;
        mContentView = LayoutInflater.from(context).inflate(R.layout.play_type_popupwindow, null);
        setContentView(mContentView);
        //设置宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        //其他属性的设置
        setBackgroundDrawable(new ColorDrawable(0));

        // Because a background drawable is set just above, touches outside the popup dismiss it;
        // the transparent ColorDrawable(0) leaves the layout's own look.
        setOutsideTouchable(true);

        // The rows must be looked up before the listeners below are attached to them.
        initView(mContentView);


        // With a null listener no row gets a click handler, so taps do nothing.
        if (listener != null) {
            // The codes do not follow the order in which the rows are wired: rlPlayTypeDxh gives
            // 2, rlPlayTypeSj 4, rlPlayTypeSx 1 and rlPlayTypeXh 3.
            rlPlayTypeDxh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.ok(2);
                    dismiss();
                }
            });

            rlPlayTypeSj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.ok(4);
                    dismiss();
                }
            });

            rlPlayTypeSx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.ok(1);
                    dismiss();
                }
            });

            rlPlayTypeXh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.ok(3);
                    dismiss();
                }
            });
            

        }

    }

    private void initView(View view) {
        rlPlayTypeSj = view.findViewById(R.id.rl_play_type_sj);
        rlPlayTypeSx = view.findViewById(R.id.rl_play_type_sx);
        rlPlayTypeXh = view.findViewById(R.id.rl_play_type_xh);
        rlPlayTypeDxh = view.findViewById(R.id.rl_play_type_dxh);
    }


    /**
     * Anchors to the view given to the constructor, with offsets computed by UIUtils.dip2px from
     * 22 and -215 for this context.
     */
    public void show() {
        showAsDropDown(view, UIUtils.dip2px(context,22), UIUtils.dip2px(context,-215));
    }


    public interface ItemPopupWindowListener {
        void ok(int type);
    }
}
