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

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class DefaultCameraScan extends CameraScan {
    private final FragmentActivity activity;
    private OnScanResultCallback callback;
    private boolean vibrate;
    private View flashlightView;
    private boolean torch;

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
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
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
