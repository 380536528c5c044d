// Stand-in for ixuea android-downloader's DownloadService: hands out the process's download manager,
// which fetches files over HTTP with OkHttp (resuming with a Range request), writes them, reports
// progress on the main thread and keeps its records across restarts.
package com.ixuea.android.downloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.exception.DownloadException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadService {
    private static Manager manager;

    private DownloadService() {
    }

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (manager == null || manager.context != context.getApplicationContext()) {
            manager = new Manager(context.getApplicationContext());
        }
        return manager;
    }

    private static final class Manager implements DownloadManager {
        private final Context context;
        private final SharedPreferences prefs;
        private final Map<String, DownloadInfo> records = new LinkedHashMap<>();
        private final Map<String, Future<?>> tasks = new LinkedHashMap<>();
        private final OkHttpClient client = new OkHttpClient();
        private final Handler main = new Handler(Looper.getMainLooper());
        private ExecutorService executor;

        Manager(Context context) {
            this.context = context;
            prefs = context.getSharedPreferences("ixuea_downloads", Context.MODE_PRIVATE);
            try {
                JSONArray array = new JSONArray(prefs.getString("records", "[]"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    int status = o.getInt("status");
                    if (status != DownloadInfo.STATUS_COMPLETED && status != DownloadInfo.STATUS_ERROR) {
                        status = DownloadInfo.STATUS_PAUSED;
                    }
                    DownloadInfo info = new DownloadInfo(o.getString("id"), o.getString("url"), o.getString("path"),
                            o.getLong("size"), o.getLong("progress"), status);
                    records.put(info.getId(), info);
                }
            } catch (JSONException e) {
                records.clear();
            }
        }

        @Override
        public synchronized void download(DownloadInfo info) {
            DownloadInfo old = records.get(info.getId());
            if (old != null && old != info) {
                cancel(old);
            }
            records.put(info.getId(), info);
            start(info);
        }

        @Override
        public synchronized void resume(DownloadInfo info) {
            if (info.getStatus() == DownloadInfo.STATUS_PAUSED || info.getStatus() == DownloadInfo.STATUS_ERROR) {
                start(info);
            }
        }

        @Override
        public synchronized void remove(DownloadInfo info) {
            if (info == null) {
                return;
            }
            cancel(info);
            records.remove(info.getId());
            new File(info.getPath()).delete();
            save();
            DownloadListener listener = info.getDownloadListener();
            if (listener != null) {
                main.post(listener::onRemoved);
            }
        }

        @Override
        public synchronized DownloadInfo getDownloadById(String id) {
            return records.get(id);
        }

        @Override
        public synchronized List<DownloadInfo> findAllDownloading() {
            List<DownloadInfo> list = new ArrayList<>();
            for (DownloadInfo info : records.values()) {
                if (info.getStatus() != DownloadInfo.STATUS_COMPLETED) {
                    list.add(info);
                }
            }
            return list;
        }

        @Override
        public synchronized List<DownloadInfo> findAllDownloaded() {
            List<DownloadInfo> list = new ArrayList<>();
            for (DownloadInfo info : records.values()) {
                if (info.getStatus() == DownloadInfo.STATUS_COMPLETED) {
                    list.add(info);
                }
            }
            return list;
        }

        /** Stops the running downloads; they stay as paused and can be resumed. */
        @Override
        public synchronized void destroy() {
            for (DownloadInfo info : new ArrayList<>(records.values())) {
                if (tasks.containsKey(info.getId())) {
                    cancel(info);
                    info.setStatus(DownloadInfo.STATUS_PAUSED);
                    DownloadListener listener = info.getDownloadListener();
                    if (listener != null) {
                        main.post(listener::onPaused);
                    }
                }
            }
            save();
        }

        private void start(DownloadInfo info) {
            info.setStatus(DownloadInfo.STATUS_WAIT);
            save();
            DownloadListener listener = info.getDownloadListener();
            if (listener != null) {
                main.post(listener::onWaited);
            }
            if (executor == null) {
                executor = Executors.newFixedThreadPool(3);
            }
            tasks.put(info.getId(), executor.submit(() -> run(info)));
        }

        private void cancel(DownloadInfo info) {
            Future<?> task = tasks.remove(info.getId());
            if (task != null) {
                task.cancel(true);
            }
        }

        private synchronized boolean isCurrent(DownloadInfo info) {
            return records.get(info.getId()) == info && tasks.containsKey(info.getId());
        }

        /**
         * Each file is fetched in one request on one pool thread in this stub, whereas the
         * android-downloader library can split a single file among several download threads.
         */
        private void run(DownloadInfo info) {
            File file = new File(info.getPath());
            long offset = file.isFile() && info.getProgress() == file.length() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(info.getUrl());
            if (offset > 0) {
                request.header("Range", "bytes=" + offset + "-");
            }
            synchronized (this) {
                if (!isCurrent(info)) {
                    return;
                }
                info.setStatus(DownloadInfo.STATUS_DOWNLOADING);
                save();
            }
            post(info, DownloadListener::onStart);
            try (Response response = client.newCall(request.build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                boolean append = response.code() == 206;
                long done = append ? offset : 0;
                info.setSize(body.contentLength() < 0 ? -1 : done + body.contentLength());
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                long reported = 0;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (!isCurrent(info)) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        info.setProgress(done);
                        long now = System.currentTimeMillis();
                        if (now - reported >= 200) {
                            reported = now;
                            long progress = done;
                            long size = info.getSize();
                            post(info, l -> l.onDownloading(progress, size));
                        }
                    }
                }
                if (info.getSize() < 0) {
                    info.setSize(done);
                }
                synchronized (this) {
                    if (!isCurrent(info)) {
                        return;
                    }
                    tasks.remove(info.getId());
                    info.setStatus(DownloadInfo.STATUS_COMPLETED);
                    save();
                }
                post(info, l -> l.onDownloading(info.getProgress(), info.getSize()));
                post(info, DownloadListener::onDownloadSuccess);
            } catch (IOException | RuntimeException e) {
                synchronized (this) {
                    if (!isCurrent(info)) {
                        return;
                    }
                    tasks.remove(info.getId());
                    info.setStatus(DownloadInfo.STATUS_ERROR);
                    save();
                }
                DownloadException exception = new DownloadException("下载失败：" + info.getUrl(), e);
                post(info, l -> l.onDownloadFailed(exception));
            }
        }

        private interface Event {
            void send(DownloadListener listener);
        }

        private void post(DownloadInfo info, Event event) {
            main.post(() -> {
                DownloadListener listener = info.getDownloadListener();
                if (listener != null) {
                    event.send(listener);
                }
            });
        }

        private synchronized void save() {
            JSONArray array = new JSONArray();
            try {
                for (DownloadInfo info : records.values()) {
                    array.put(new JSONObject()
                            .put("id", info.getId())
                            .put("url", info.getUrl())
                            .put("path", info.getPath())
                            .put("size", info.getSize())
                            .put("progress", info.getProgress())
                            .put("status", info.getStatus()));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            prefs.edit().putString("records", array.toString()).apply();
        }
    }
}
