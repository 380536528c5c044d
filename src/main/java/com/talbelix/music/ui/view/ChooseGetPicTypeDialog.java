/*
 * Shows a bottom sheet that asks whether to get a picture from the camera or the photo album. The
 * constructor sizes the window to full width at the bottom, inflates dialog_choose_get_pic_type
 * and wires three buttons. The camera and album buttons dismiss the sheet and then pass the
 * matching GetPicType to the listener. Cancel dismisses without calling the listener.
 */
package com.talbelix.music.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talbelix.music.R;

/**
 * ChooseGetPicTypeDialog说明：选择获取图片方式
 */
public class ChooseGetPicTypeDialog extends Dialog {


    private View mDialogView;
    private TextView mIvCamera;
    private TextView mIvPhotos;
    private TextView mIvCancel;


    /**
     * The codes are Camera 1 and Photos 2. Callers that store or compare the choice should use
     * getType() rather than ordinal(), which would give 0 and 1.
     */
    public enum GetPicType {
        Camera(1),
        Photos(2);
        int type;

        GetPicType(int type) {
            this.type = type;
        }


        public int getType() {
            return type;
        }
    }

    public interface OnChoosedListener {
        void onChoosed(GetPicType getPicType);
    }

    public ChooseGetPicTypeDialog(Context context, final OnChoosedListener onChoosedListener) {
        super(context, R.style.MaterialDialogSheet);
        setCancelable(true);
        // Full width and bottom gravity are applied before the content is set, which turns the
        // dialog into a bottom sheet.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_get_pic_type, null);
        setContentView(mDialogView);
        initView(mDialogView);
        mIvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens first, so the listener sees the sheet already gone. The
                // listener must not be null, or the click fails.
                dismiss();
                onChoosedListener.onChoosed(GetPicType.Camera);
            }
        });
        mIvPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onChoosedListener.onChoosed(GetPicType.Photos);
            }
        });
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView(View rootView) {
        mIvCamera = rootView.findViewById(R.id.iv_camera);
        mIvPhotos = rootView.findViewById(R.id.iv_photos);
        mIvCancel = rootView.findViewById(R.id.iv_cancel);
    }


}
