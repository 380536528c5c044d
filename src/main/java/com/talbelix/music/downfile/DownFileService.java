/*
 * Downloads files one after another in a started Android service. Callers use startDownFile, which
 * sends an intent whose extras onStartCommand turns into a FileInfo appended to a queue unless an
 * equal one is already there. Only the head of the queue is fetched at a time through the app's
 * API; the response body is streamed into a file under the public Downloads directory, and each
 * stage posts a message to a main-looper Handler. That handler is the only place that reports to
 * the callback set through MyBinder, removes finished or failed entries and starts the next
 * download, and it stops the service once a success empties the queue.
 */
package com.talbelix.music.downfile;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.talbelix.music.Module;
import com.talbelix.music.utils.FileUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class DownFileService extends Service {
    /**
     * Message codes for mDownFileMainHandler; every message carries its FileInfo in obj, and
     * progress messages also carry a percent in arg1.
     */
    public static final int WHAT_FAILE = 1;
    public static final int WHAT_START = 2;
    public static final int WHAT_PROGERESS = 3;
    public static final int WHAT_SUCCESS = 4;
    private static final String ACTION_DOWN = "DOWNFILE";
    /**
     * Intent extra keys; they only need to match between startDownFile and onStartCommand.
     */
    private static final String FILE_URL = "63352EWFEWEFWEF";
    private static final String FILE_NAME = "6635545222";
    private static final String FOLDER_PATH = "66333FEWEFWEF";


    /**
     * Each call sends a fresh start intent; repeated requests for an equal file are dropped in
     * handleActionFoo.
     */
    public static void startDownFile(Context context, String folderPath, String fileName, String fileUrl) {
        Intent intent = new Intent(context, DownFileService.class);
        intent.setAction(ACTION_DOWN);
        intent.putExtra(FOLDER_PATH, folderPath);
        intent.putExtra(FILE_NAME, fileName);
        intent.putExtra(FILE_URL, fileUrl);
        context.startService(intent);
    }

    private DownFileCallBack mDownFileCallback;
    /**
     * Bound to the main looper, so queue and flag changes run on the main thread even when the
     * writer posts from another thread.
     */
    public Handler mDownFileMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            FileInfo fileInfo = (FileInfo) msg.obj;
            switch (msg.what) {
                case WHAT_FAILE:
                    if (mDownFileCallback != null) {
                        mDownFileCallback.onFail(fileInfo, DownFileCallBack.FAIL_CODE_4);
                    }
                    // Only a failure for a file still queued clears the flag and moves on, so a
                    // second fail message for the same file changes nothing and cannot disturb a
                    // download that has already started.
                    if (fileInfos.remove(fileInfo)) {
                        isDownloading = false;
                        if (!fileInfos.isEmpty()) {
                            startDownFile();
                        }
                    }
                    break;
                case WHAT_START:
                    // isDownloading is already true here; it is set when the request is made.
                    isDownloading = true;
                    currentFileInfo = fileInfo;
                    if (mDownFileCallback != null) {
                        mDownFileCallback.onStart(fileInfo);
                    }
                    break;
                case WHAT_PROGERESS:
                    if (mDownFileCallback != null) {
                        // arg1 is the percent the writer computed from bytes read and content
                        // length.
                        mDownFileCallback.onProgress(fileInfo, msg.arg1);
                    }

                    break;
                case WHAT_SUCCESS:
                    isDownloading = false;
                    if (mDownFileCallback != null) {
                        mDownFileCallback.onFinish(fileInfo);
                    }
                    // The finished file is taken out of the queue, and the service stops
                    // itself once the queue is empty. Both steps run whether or not a callback is
                    // registered.
                    fileInfos.remove(fileInfo);
                    if (fileInfos.size() == 0) {
                        if (mDownFileCallback != null) {
                            mDownFileCallback.onFinish();
                        }
                        stopSelf();
                    } else {
                        startDownFile();
                    }
                    break;
            }
        }
    };
    /**
     * Pending downloads, created on the first command; index 0 is the one in progress and stays
     * there until its success or failure is handled, and contains relies on FileInfo's equals.
     */
    private List<FileInfo> fileInfos;
    /**
     * Read buffer of 8 * 1024 = 8192 bytes.
     */
    private int sBufferSize = 8 * 1024;
    /**
     * True from startDownFile until the current file's success or failure is handled, which keeps
     * downloads strictly one at a time.
     */
    private boolean isDownloading;
    private FileInfo currentFileInfo;

    public DownFileService() {

    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent when it restarts the service; nothing is queued then.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWN.equals(action)) {
                String folderPath = intent.getStringExtra(FOLDER_PATH);
                String fileName = intent.getStringExtra(FILE_NAME);
                String path = intent.getStringExtra(FILE_URL);
                handleActionFoo(folderPath, fileName, path);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Queues the file and starts downloading if nothing is downloading yet.
     */
    private void handleActionFoo(String folderPath, String fileName, String fileUrl) {
        if (fileInfos == null) {
            fileInfos = new ArrayList<>();
        }
        FileInfo fileInfo = new FileInfo(fileName, folderPath, fileUrl);
        // A duplicate request is not queued again but still calls startDownFile, which returns at
        // once while a download runs.
        if (!fileInfos.contains(fileInfo)) {
            fileInfos.add(fileInfo);
        }
        startDownFile();


    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder; all of them write the same callback field, so the last
        // one set wins.
        return new MyBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void startDownFile() {
        // The flag is set here on the main thread, before the start message is posted.
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        // Callers only reach here with a non-empty queue: handleActionFoo adds first, and the
        // handler checks the size before starting the next.
        FileInfo fileInfo = fileInfos.get(0);
        Module.getIns().getAPI().downFile(fileInfo.fileUrl).subscribe(new SingleObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Posted on subscription, before any response arrives, so onStart precedes every
                // progress message.
                Message obtain = Message.obtain();
                obtain.what = WHAT_START;
                obtain.obj = fileInfo;
                mDownFileMainHandler.sendMessage(obtain);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                writeFileFromIS(fileInfo, responseBody.byteStream(), responseBody.contentLength());
            }

            @Override
            public void onError(Throwable e) {
                sendFailMessge(fileInfo);
            }
        });

    }

    /**
     * 将输入流中的数据写入Sd卡中
     */
    private void writeFileFromIS(FileInfo fileInfo, InputStream is, long contentLength) {
        // The target is the public Downloads directory, a fixed subfolder and fileName.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/音久音乐/" + fileInfo.fileName);
        if (!file.exists()) {

            // Missing parent directories are created first so createNewFile can succeed.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                sendFailMessge(fileInfo);
            }
        }
        OutputStream os = null;
        long readLength = 0;
        try {
            // FileOutputStream truncates an existing file, so downloading the same name again
            // overwrites it.
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte[] data = new byte[sBufferSize];
            int len;
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
                readLength += len;
                Message obtain = Message.obtain();
                obtain.what = WHAT_PROGERESS;
                obtain.obj = fileInfo;
                // Multiplying in long before dividing keeps whole percents without int overflow;
                // 16384 bytes read of 65536 gives 16384 * 100 / 65536 = 25.
                obtain.arg1 = (int) (readLength * 100 / contentLength);
                // One message per read; a read can return fewer than 8192 bytes, so the step
                // between messages varies.
                mDownFileMainHandler.sendMessage(obtain);
            }
            Message obtain = Message.obtain();
            obtain.what = WHAT_SUCCESS;
            obtain.obj = fileInfo;
            mDownFileMainHandler.sendMessage(obtain);
        } catch (IOException e) {
            e.printStackTrace();
            sendFailMessge(fileInfo);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every failure path goes through here, and the handler reports each one as FAIL_CODE_4.
     */
    private void sendFailMessge(FileInfo fileInfo) {
        Message obtain = Message.obtain();
        obtain.what = WHAT_FAILE;
        obtain.obj = fileInfo;
        mDownFileMainHandler.sendMessage(obtain);
    }

    /**
     * 文件是否存在
     */
    private boolean isExits(String path) {
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 是否有sd卡
     */
    private void isExternalStorageDirectory() {
        FileUtils.hasSdcard();
    }

    private void getAllTask() {
    }

    private void getAllRunningTask() {

    }

    private void cancelTask(String fileName) {

    }

    private void cancelAllTask() {

    }


    /**
     * Handed to bound clients; passing null to setDownFileCallback stops the events, since the
     * handler checks for null before each call.
     */
    public class MyBinder extends Binder {
        public void setDownFileCallback(DownFileCallBack callback) {
            mDownFileCallback = callback;
        }
    }
}
