// Stand-in for AgentWeb's DefaultDownloadImpl: a WebView download listener that checks the storage permission,
// then enqueues the url with the (stand-in) Justson Downloader.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.ResourceRequest;

import java.util.ArrayList;
import java.util.List;

public class DefaultDownloadImpl implements DownloadListener {
    protected final Activity activity;
    private final PermissionInterceptor permissionInterceptor;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.activity = activity;
        this.permissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        List<String> missing = checkNeedPermission();
        if (!missing.isEmpty()) {
            String[] permissions = missing.toArray(new String[0]);
            if (permissionInterceptor == null || !permissionInterceptor.intercept(url, permissions, "Storage")) {
                // This stub asks for the permissions and then drops the download, so it has to be
                // started again after the grant. AgentWeb asks through its own permission screen
                // and continues the download once the permissions are granted.
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
            return;
        }
        taskEnqueue(createResourceRequest(url));
    }

    protected ResourceRequest<?> createResourceRequest(String url) {
        return DownloadImpl.getInstance(activity).url(url);
    }

    /** The permissions a download still lacks; from Android 10 on the app's own folders need none. */
    protected List<String> checkNeedPermission() {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return missing;
    }

    protected void taskEnqueue(ResourceRequest<?> resourceRequest) {
        resourceRequest.enqueue(new DownloadListenerAdapter());
    }
}
