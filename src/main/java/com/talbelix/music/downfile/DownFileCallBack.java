/*
 * Receives events from DownFileService, which calls it from its main-looper handler: start,
 * progress percent, per-file finish, queue finish, cancel and failure.
 */
package com.talbelix.music.downfile;

public interface DownFileCallBack {
    /**
     * DownFileService reports every failure with FAIL_CODE_4.
     */
    final static int FAIL_CODE_1 = 1;
    final static int FAIL_CODE_2 = 2;
    final static int FAIL_CODE_3 = 3;
    final static int FAIL_CODE_4 = 4;

    void onFinish(FileInfo fileInfo);
    /**
     * Called once, after the success that empties the download queue.
     */
    void onFinish();
    void onStart(FileInfo fileInfo);
    void onProgress(FileInfo fileInfo, int progress);
    void onCancel(FileInfo fileInfo);
    void onFail(FileInfo fileInfo, int failCode);

}
