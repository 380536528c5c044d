// Stand-in for PictureSelector v3's IBridgeMediaLoader: reads the device's images or videos from MediaStore, as
// albums (first the "all" album, bucket id -1, then one per folder) and as pages of one album, newest first.
package com.luck.picture.lib.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.interfaces.OnQueryAlbumListener;
import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IBridgeMediaLoader {
    private static final long ALL = -1;
    private final Context context;
    private final boolean video;
    private final boolean pageStrategy;

    public IBridgeMediaLoader(Context context, int mimeType, boolean pageStrategy) {
        this.context = context;
        this.video = mimeType == SelectMimeType.TYPE_VIDEO;
        this.pageStrategy = pageStrategy;
    }

    private Uri table() {
        return video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    private Cursor query(long bucketId) {
        String[] columns = video
                ? new String[]{"_id", "_data", "mime_type", "width", "height", "_size", "_display_name", "bucket_id", "bucket_display_name", "date_added", "duration"}
                : new String[]{"_id", "_data", "mime_type", "width", "height", "_size", "_display_name", "bucket_id", "bucket_display_name", "date_added"};
        String selection = bucketId == ALL ? null : "bucket_id = ?";
        String[] args = bucketId == ALL ? null : new String[]{String.valueOf(bucketId)};
        return context.getContentResolver().query(table(), columns, selection, args, "date_added DESC");
    }

    /**
     * Here and in loadPageMediaData the query runs on the calling thread and the listener is
     * called before the method returns, unlike PictureSelector's loaders, which query on a
     * background thread and report on the main thread.
     */
    public void loadAllAlbum(OnQueryAlbumListener<List<LocalMediaFolder>> listener) {
        Map<Long, LocalMediaFolder> folders = new LinkedHashMap<>();
        LocalMediaFolder all = null;
        try (Cursor cursor = query(ALL)) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMedia media = media(cursor);
                if (all == null) all = folder(ALL, video ? "所有视频" : "相机胶卷", media);
                all.setImageNum(all.getImageNum() + 1);
                LocalMediaFolder folder = folders.get(media.getBucketId());
                if (folder == null) {
                    folder = folder(media.getBucketId(), media.getParentFolderName(), media);
                    folders.put(media.getBucketId(), folder);
                }
                folder.setImageNum(folder.getImageNum() + 1);
            }
        }
        List<LocalMediaFolder> result = new ArrayList<>();
        if (all != null) result.add(all);
        result.addAll(folders.values());
        listener.onComplete(result);
    }

    public void loadPageMediaData(long bucketId, int page, int pageSize, OnQueryDataResultListener<LocalMedia> listener) {
        int offset = pageStrategy ? (page - 1) * pageSize : 0;
        int limit = pageStrategy ? pageSize : Integer.MAX_VALUE;
        ArrayList<LocalMedia> result = new ArrayList<>();
        boolean hasMore = false;
        try (Cursor cursor = query(bucketId)) {
            if (cursor != null && cursor.moveToPosition(offset)) {
                do {
                    result.add(media(cursor));
                } while (result.size() < limit && cursor.moveToNext());
                hasMore = cursor.getCount() > offset + result.size();
            }
        }
        listener.onComplete(result, hasMore);
    }

    private static LocalMediaFolder folder(long bucketId, String name, LocalMedia first) {
        LocalMediaFolder folder = new LocalMediaFolder();
        folder.setBucketId(bucketId);
        folder.setName(name);
        folder.setFirstImagePath(first.getPath());
        folder.setFirstMimeType(first.getMimeType());
        return folder;
    }

    private LocalMedia media(Cursor cursor) {
        LocalMedia media = new LocalMedia();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        media.setId(id);
        media.setPath(ContentUris.withAppendedId(table(), id).toString());
        media.setRealPath(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
        media.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow("mime_type")));
        media.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
        media.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
        media.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("_size")));
        media.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
        media.setBucketId(cursor.getLong(cursor.getColumnIndexOrThrow("bucket_id")));
        media.setParentFolderName(cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")));
        media.setDateAddedTime(cursor.getLong(cursor.getColumnIndexOrThrow("date_added")));
        if (video) media.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow("duration")));
        return media;
    }
}
