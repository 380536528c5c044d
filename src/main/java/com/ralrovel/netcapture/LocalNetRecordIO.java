/*
 * Appends one formatted HTTP record to a single log file and keeps only the newest records. save
 * reads the whole file, splits it into records, adds the new one, drops the oldest and rewrites
 * the file. It is synchronized on the class, so two calls cannot interleave their read and
 * rewrite.
 */
package com.ralrovel.netcapture;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

/**
 * Keeps the captured HTTP records in {@link Constant#SAVE_PATH}/{@link Constant#FILE_NAME}, one
 * record a block, at most {@link Constant#SAVE_RECORD_LENGTH} of the newest.
 */
public class LocalNetRecordIO {
    /**
     * Records are joined with this text on write and split on it on read.
     */
    private static final String SEPARATOR = "\n----------\n";

    public static synchronized void save(String body, Response response, HCNetDataConvert convert) {
        // With no save directory nothing is recorded, and the converter is not called.
        if (Constant.SAVE_PATH == null || Constant.SAVE_PATH.isEmpty()) {
            return;
        }
        String text = convert != null ? convert.convert(body) : body;
        String record = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date())
                + " " + response.code() + " " + response.request().method() + " " + response.request().url()
                + "\n" + response.headers() + "\n" + text;
        File file = new File(Constant.SAVE_PATH, Constant.FILE_NAME);
        try {
            List<String> records = new ArrayList<>();
            if (file.exists()) {
                // The whole file is read into memory. The loop repeats because one read may return
                // fewer bytes, and it stops early if the file shrank.
                byte[] bytes = new byte[(int) file.length()];
                try (FileInputStream in = new FileInputStream(file)) {
                    int read = 0;
                    while (read < bytes.length) {
                        int n = in.read(bytes, read, bytes.length - read);
                        if (n < 0) break;
                        read += n;
                    }
                }
                for (String old : new String(bytes, StandardCharsets.UTF_8).split(SEPARATOR)) {
                    if (!old.isEmpty()) records.add(old);
                }
            }
            records.add(record);
            // For example, with a limit of 3 and three stored records, the new one makes four and
            // the oldest is removed.
            while (records.size() > Constant.SAVE_RECORD_LENGTH) {
                records.remove(0);
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file, false)) {
                out.write(String.join(SEPARATOR, records).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // I/O failures are only logged, and the new record is lost.
            Log.e(Constant.LOG_TAG, "save failed", e);
        }
    }
}
