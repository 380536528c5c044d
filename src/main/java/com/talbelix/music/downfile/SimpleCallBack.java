/*
 * Empty implementation of DownFileCallBack, so a subclass overrides only the events it needs and
 * the rest do nothing.
 */
package com.talbelix.music.downfile;

public class SimpleCallBack implements DownFileCallBack {
    @Override
    public void onFinish(FileInfo fileInfo) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart(FileInfo fileInfo) {

    }

    @Override
    public void onProgress(FileInfo fileInfo, int progress) {

    }

    @Override
    public void onCancel(FileInfo fileInfo) {

    }

    @Override
    public void onFail(FileInfo fileInfo, int failCode) {

    }
}
