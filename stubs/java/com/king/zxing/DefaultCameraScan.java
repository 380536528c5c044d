// Stand-in for zxing-lite's DefaultCameraScan: decodes the images shown to it (CameraScan.showImage)
// with ZXing while started; an unhandled result is returned to the screen's caller as SCAN_RESULT.
package com.king.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;
import com.king.zxing.util.CodeUtils;

public class DefaultCameraScan extends CameraScan {
    private final FragmentActivity activity;
    private OnScanResultCallback callback;
    private boolean vibrate;
    private View flashlightView;
    private boolean torch;

    /**
     * The preview view is ignored, so no camera preview appears in it, unlike zxing-lite, which
     * shows its CameraX preview there.
     */
    public DefaultCameraScan(FragmentActivity activity, View previewView) {
        this.activity = activity;
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    @Override
    public CameraScan bindFlashlightView(View flashlightView) {
        this.flashlightView = flashlightView;
        return this;
    }

    @Override
    public void startCamera() {
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
    }

    @Override
    public boolean isTorchEnabled() {
        return torch;
    }

    @Override
    public void enableTorch(boolean torch) {
        // Only records the flag and marks the flashlight view selected; no camera torch is
        // switched on, unlike zxing-lite, which turns on the camera's torch.
        this.torch = torch;
        if (flashlightView != null) {
            flashlightView.setSelected(torch);
        }
    }

    @Override
    public void release() {
        STARTED.remove(this);
    }

    @Override
    void analyze(Bitmap image) {
        Result result = CodeUtils.parseCodeResult(image);
        if (result == null) {
            return;
        }
        release();
        if (vibrate && ContextCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE)
                == PackageManager.PERMISSION_GRANTED) {
            activity.getSystemService(Vibrator.class).vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        if (callback == null || !callback.onScanResultCallback(result)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
            activity.finish();
        }
    }
}
