/*
 * Queries MediaStore image rows with their file path and bucket name, newest first, and groups
 * them into MediaSelectorFolder objects. It then passes the list to the callback before load
 * returns.
 */
package app.main.core.common.util.media;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.vr9.cv62.tvl.bean.PhotoInfo;
import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the album's photos from MediaStore on the calling thread.
 */
public class MediaLoader {
    public Activity activity;

    public MediaLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Folder 0 holds every photo, newest first, headed by a camera entry (path null) when
     * showCamera is set; one folder per bucket follows. GIFs count only with showGif. An album
     * with no photos gives an empty list.
     */
    public void load(boolean showCamera, boolean showGif, MediaLoadCallback callback) {
        MediaSelectorFolder all = new MediaSelectorFolder("所有图片");
        if (showCamera) {
            // A PhotoInfo with no path set is the camera entry; being added first puts it at the
            // head of the all folder.
            all.images.add(new PhotoInfo());
        }
        // LinkedHashMap keeps buckets in first-seen order. Because rows come newest first, the
        // bucket holding the newest photo is listed first.
        Map<String, MediaSelectorFolder> buckets = new LinkedHashMap<>();
        // Without GIFs, the selection "mime_type != ?" with "image/gif" drops those rows; with
        // GIFs, no filter is applied.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?", showGif ? null : new String[]{"image/gif"},
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor just yields no photos.
            while (cursor != null && cursor.moveToNext()) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                String bucket = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // A photo whose bucket name is null groups under a null key, in a folder named
                // null.
                if (!buckets.containsKey(bucket)) {
                    buckets.put(bucket, new MediaSelectorFolder(bucket));
                }
                buckets.get(bucket).images.add(photo);
                // The same PhotoInfo object is in both its bucket and the all folder, so a change
                // to isSelect shows in both.
                all.images.add(photo);
            }
        }
        List<MediaSelectorFolder> folders = new ArrayList<>();
        // With no photos, even the camera entry is dropped. Example: showCamera true and zero rows
        // give an empty list, not one folder.
        if (!buckets.isEmpty()) {
            folders.add(all);
            folders.addAll(buckets.values());
        }
        callback.onLoaded(folders);
    }
}
