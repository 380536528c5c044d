// Stand-in for zxing-lite's CameraScan. There is no camera here: the frames a started scanner sees are
// the images given to showImage (for tests), decoded with ZXing.
package com.king.zxing;

import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

public abstract class CameraScan {
    public static final String SCAN_RESULT = "SCAN_RESULT";
    static final List<CameraScan> STARTED = new ArrayList<>();

    public interface OnScanResultCallback {
        /** Returns true when handled; false lets the scanner return the text to its screen's caller. */
        boolean onScanResultCallback(Result result);
    }

    /** In place of the camera: every started scanner looks at this image. */
    public static void showImage(Bitmap image) {
        for (CameraScan scan : new ArrayList<>(STARTED)) {
            scan.analyze(image);
        }
    }

    abstract void analyze(Bitmap image);

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract CameraScan setVibrate(boolean vibrate);

    public abstract CameraScan bindFlashlightView(View flashlightView);

    public abstract void startCamera();

    public abstract boolean isTorchEnabled();

    public abstract void enableTorch(boolean torch);

    public abstract void release();
}
