// Stand-in for PictureSelector v3's PictureSelector: picks through the system camera and the system picker (as
// activity results of the calling ComponentActivity) and queries MediaStore; results are v2's LocalMedia.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.loader.IBridgeMediaLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public final class PictureSelector {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public PictureSelectionCameraModel openCamera(int mimeType) {
        return new PictureSelectionCameraModel(context, mimeType == SelectMimeType.TYPE_VIDEO);
    }

    public PictureSelectionSystemModel openSystemGallery(int mimeType) {
        return new PictureSelectionSystemModel(context, mimeType == SelectMimeType.TYPE_VIDEO);
    }

    public PictureSelectionQueryModel dataSource(int mimeType) {
        return new PictureSelectionQueryModel(context, mimeType);
    }

    public static final class PictureSelectionCameraModel {
        private final Context context;
        private final boolean video;
        private CompressFileEngine compressEngine;

        PictureSelectionCameraModel(Context context, boolean video) {
            this.context = context;
            this.video = video;
        }

        public PictureSelectionCameraModel setCompressEngine(CompressFileEngine engine) {
            compressEngine = engine;
            return this;
        }

        /** Lets the system camera write a new MediaStore entry and returns it. */
        public void forResult(OnResultCallbackListener<LocalMedia> listener) {
            ContentValues values = new ContentValues();
            long now = System.currentTimeMillis();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, video ? "VID_" + now + ".mp4" : "IMG_" + now + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
            ContentResolver resolver = context.getContentResolver();
            Uri output = resolver.insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (output == null) {
                listener.onCancel();
                return;
            }
            ActivityResultContract<Uri, Boolean> contract = video
                    ? new ActivityResultContracts.CaptureVideo() : new ActivityResultContracts.TakePicture();
            launch(context, contract, output, taken -> {
                if (Boolean.TRUE.equals(taken)) {
                    deliver(context, output, video, compressEngine, listener);
                } else {
                    resolver.delete(output, null, null);
                    listener.onCancel();
                }
            });
        }
    }

    public static final class PictureSelectionSystemModel {
        private final Context context;
        private final boolean video;
        private CompressFileEngine compressEngine;

        PictureSelectionSystemModel(Context context, boolean video) {
            this.context = context;
            this.video = video;
        }

        /** The system picker here returns one item, which is SelectModeConfig.SINGLE, the mode the callers ask for. */
        public PictureSelectionSystemModel setSelectionMode(int selectionMode) {
            return this;
        }

        public PictureSelectionSystemModel setCompressEngine(CompressFileEngine engine) {
            compressEngine = engine;
            return this;
        }

        public void forSystemResult(OnResultCallbackListener<LocalMedia> listener) {
            launch(context, new ActivityResultContracts.GetContent(), video ? "video/*" : "image/*", uri -> {
                if (uri == null) listener.onCancel();
                else deliver(context, uri, video, compressEngine, listener);
            });
        }
    }

    public static final class PictureSelectionQueryModel {
        private final Context context;
        private final int mimeType;
        private boolean pageStrategy;

        PictureSelectionQueryModel(Context context, int mimeType) {
            this.context = context;
            this.mimeType = mimeType;
        }

        public PictureSelectionQueryModel isPageStrategy(boolean isPageStrategy) {
            pageStrategy = isPageStrategy;
            return this;
        }

        public IBridgeMediaLoader buildMediaLoader() {
            return new IBridgeMediaLoader(context, mimeType, pageStrategy);
        }
    }

    @SuppressWarnings("unchecked")
    private static <I, O> void launch(Context context, ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry()
                .register("picture_selector_" + SEQUENCE.incrementAndGet(), contract, result -> {
                    launcher[0].unregister();
                    callback.onActivityResult(result);
                });
        launcher[0].launch(input);
    }

    private static void deliver(Context context, Uri uri, boolean video, CompressFileEngine engine,
                                OnResultCallbackListener<LocalMedia> listener) {
        LocalMedia media = media(context, uri, video);
        ArrayList<LocalMedia> result = new ArrayList<>(Collections.singletonList(media));
        if (engine == null || video) {
            listener.onResult(result);
            return;
        }
        engine.onStartCompress(context, new ArrayList<>(Collections.singletonList(uri)), (src, compressed) -> {
            media.setCompressPath(compressed);
            media.setCompressed(compressed != null);
            listener.onResult(result);
        });
    }

    /** A LocalMedia whose path is the content uri, filled from what the provider and the file tell. */
    private static LocalMedia media(Context context, Uri uri, boolean video) {
        ContentResolver resolver = context.getContentResolver();
        LocalMedia media = new LocalMedia();
        media.setPath(uri.toString());
        String type = resolver.getType(uri);
        media.setMimeType(type != null ? type : video ? "video/mp4" : "image/jpeg");
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int size = cursor.getColumnIndex(OpenableColumns.SIZE);
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                int duration = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);
                if (name >= 0) media.setFileName(cursor.getString(name));
                if (size >= 0) media.setSize(cursor.getLong(size));
                if (data >= 0) media.setRealPath(cursor.getString(data));
                if (duration >= 0) media.setDuration(cursor.getLong(duration));
            }
        }
        if (!video) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
                media.setWidth(Math.max(bounds.outWidth, 0));
                media.setHeight(Math.max(bounds.outHeight, 0));
            } catch (Exception ignored) {
                // unreadable image: width and height stay 0
            }
        }
        return media;
    }
}
