// Stand-in for ixuea android-downloader's DownloadInfo: one download (url, file path, progress, status).
package com.ixuea.android.downloader.domain;

import com.ixuea.android.downloader.callback.DownloadListener;

public class DownloadInfo {
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;

    private final String id;
    private final String url;
    private final String path;
    private volatile long size;
    private volatile long progress;
    private volatile int status;
    private volatile DownloadListener downloadListener;

    public DownloadInfo(String id, String url, String path, long size, long progress, int status) {
        this.id = id;
        this.url = url;
        this.path = path;
        this.size = size;
        this.progress = progress;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public static class Builder {
        private String id;
        private String url;
        private String path;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /** Without an id, the url is the id. */
        public DownloadInfo build() {
            return new DownloadInfo(id != null ? id : url, url, path, 0, 0, STATUS_WAIT);
        }
    }
}
