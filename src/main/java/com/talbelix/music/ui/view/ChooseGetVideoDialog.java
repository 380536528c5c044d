/*
 * Shows a bottom sheet offering two ways to supply a video, the camera or the album, using the
 * dialog_choose_get_video layout. It is built the same way as the picture chooser but declares its
 * own nested enum and listener. Its types therefore do not mix with ChooseGetPicTypeDialog's, even
 * though the names and codes match. Choosing dismisses the sheet and then reports the option,
 * while cancel only dismisses.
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
 * ChooseGetVideoDialog说明：选择获取用户上传视频的方式
 */
public class ChooseGetVideoDialog extends Dialog {

    private View mDialogView;
    private TextView mIvCamera;
    private TextView mIvPhotos;
    private TextView mIvCancel;


    /**
     * The codes are Camera 1 and Photos 2, read with getType(). This enum is separate from
     * ChooseGetPicTypeDialog.GetPicType, so the values of one cannot be passed where the other is
     * expected.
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
        void onChoosed(ChooseGetVideoDialog.GetPicType getPicType);
    }

    public ChooseGetVideoDialog(Context context, final ChooseGetVideoDialog.OnChoosedListener onChoosedListener) {
        super(context, R.style.MaterialDialogSheet);
        setCancelable(true);
        // The window is stretched to full width and pinned to the bottom before the content view
        // is installed.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_get_video, null);
        setContentView(mDialogView);
        initView(mDialogView);
        mIvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the callback runs. A null listener would make this click
                // fail.
                dismiss();
                onChoosedListener.onChoosed(ChooseGetVideoDialog.GetPicType.Camera);
            }
        });
        mIvPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onChoosedListener.onChoosed(ChooseGetVideoDialog.GetPicType.Photos);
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
