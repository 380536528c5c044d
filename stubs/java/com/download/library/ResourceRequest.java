// Stand-in for Justson Downloader's ResourceRequest: downloads a url with OkHttp into the app's download
// folder, retrying, reporting progress (optionally in a notification) and opening the finished file.
package com.download.library;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResourceRequest<T> {
    private static final String CHANNEL_ID = "download_library";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Extra extra;
    private final Handler main = new Handler(Looper.getMainLooper());

    ResourceRequest(Extra extra) {
        this.extra = extra;
    }

    public ResourceRequest<T> quickProgress() {
        extra.quickProgress = true;
        return this;
    }

    /**
     * Only sets autoOpen: this stub never checks an MD5 at all, so the "ignore" part changes
     * nothing.
     */
    public ResourceRequest<T> autoOpenIgnoreMD5() {
        extra.autoOpen = true;
        return this;
    }

    public ResourceRequest<T> setEnableIndicator(boolean enableIndicator) {
        extra.enableIndicator = enableIndicator;
        return this;
    }

    public ResourceRequest<T> setRetry(int retry) {
        extra.retry = retry;
        return this;
    }

    public void enqueue(DownloadListenerAdapter listener) {
        new Thread(() -> run(listener), "download-library").start();
    }

    private void run(DownloadListenerAdapter listener) {
        long startTime = System.currentTimeMillis();
        int id = extra.url.hashCode();
        Throwable failure = null;
        File file = null;
        for (int attempt = 0; attempt <= extra.retry; attempt++) {
            try (Response response = CLIENT.newCall(new Request.Builder().url(extra.url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                String disposition = response.header("Content-Disposition");
                String mimeType = response.header("Content-Type");
                long length = body.contentLength();
                // This stub gives each unknown user an account at their first login; the SDK
                // instead reports an error for a user who was never registered.
                File dir = extra.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                file = new File(dir != null ? dir : extra.context.getFilesDir(),
                        URLUtil.guessFileName(extra.url, disposition, mimeType));
                main.post(() -> listener.onStart(extra.url, "", disposition, mimeType, length, extra));
                long done = 0;
                long reported = 0;
                // Each attempt truncates the file and starts again from byte 0 in this stub,
                // whereas the library can resume a partial download.
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - reported >= (extra.quickProgress ? 100 : 1000)) {
                            reported = now;
                            long downloaded = done;
                            main.post(() -> listener.onProgress(extra.url, downloaded, length, now - startTime));
                            indicate(id, file.getName(), downloaded, length);
                        }
                    }
                }
                failure = null;
                break;
            } catch (IOException | RuntimeException e) {
                failure = e;
            }
        }
        Throwable error = failure;
        File result = file;
        main.post(() -> {
            Uri uri = error == null ? Uri.fromFile(result) : null;
            boolean handled = listener.onResult(error, uri, extra.url, extra);
            if (!extra.enableIndicator && (handled || !extra.autoOpen)) {
                return;
            }
            Intent open = error == null ? openIntent(result) : null;
            indicateDone(id, result == null ? extra.url : result.getName(), open);
            if (!handled && open != null && extra.autoOpen) {
                extra.context.startActivity(open);
            }
        });
    }

    private Intent openIntent(File file) {
        Uri uri = FileProvider.getUriForFile(extra.context, extra.context.getPackageName() + ".fileProvider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type != null ? type : "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Progress notification while downloading. */
    private void indicate(int id, String title, long downloaded, long length) {
        if (!extra.enableIndicator) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(extra.context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, length > 0 ? (int) (downloaded * 100 / length) : 0, length <= 0);
        notificationManager().notify(id, builder.build());
    }

    /** Replaces the progress notification with the outcome; tapping a finished one opens the file. */
    private void indicateDone(int id, String title, Intent open) {
        if (!extra.enableIndicator) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(extra.context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(title)
                .setContentText(open != null ? "下载完成，点击打开" : "下载失败")
                .setAutoCancel(true);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(extra.context, id, open, PendingIntent.FLAG_IMMUTABLE));
        }
        notificationManager().notify(id, builder.build());
    }

    private NotificationManager notificationManager() {
        NotificationManager manager = extra.context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "文件下载", NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }
}
