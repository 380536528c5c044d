// Stand-in for ixuea android-downloader's DownloadManager: queues, resumes and removes downloads and
// lists them.
package com.ixuea.android.downloader.callback;

import com.ixuea.android.downloader.domain.DownloadInfo;

import java.util.List;

public interface DownloadManager {
    void download(DownloadInfo downloadInfo);

    void resume(DownloadInfo downloadInfo);

    void remove(DownloadInfo downloadInfo);

    DownloadInfo getDownloadById(String id);

    List<DownloadInfo> findAllDownloading();

    List<DownloadInfo> findAllDownloaded();

    void destroy();
}
