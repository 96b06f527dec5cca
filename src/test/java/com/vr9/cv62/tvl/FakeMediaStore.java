/*
 * Makes the media-store content provider return a fixed album in Robolectric tests. install keeps
 * the rows in a static field and registers this class under the MediaStore authority. Each query
 * then builds a new two-column cursor, path then folder, from those rows in their given order,
 * whatever URI, projection, selection or sort order is asked for. Writes change nothing.
 */
package com.vr9.cv62.tvl;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The album a test makes: each row is a photo's path and its folder, newest first.
 */
public class FakeMediaStore extends ContentProvider {
    public static String[][] photos = {};

    public static void install(String[]... rows) {
        photos = rows;
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        for (String[] row : photos) {
            // A row whose length is not two makes addRow throw.
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
