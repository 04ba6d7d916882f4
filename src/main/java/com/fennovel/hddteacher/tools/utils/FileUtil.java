/*
 * Handles three uri tasks and keeps no state: a shareable uri for a local file, the display name a
 * provider gives a content uri, and the whole byte content behind a uri. Each one works through
 * the given context's content resolver or file provider.
 */
package com.fennovel.hddteacher.tools.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/**
 * Files handed to other apps (the package installer, the camera) and files they hand back (a crop).
 */
public class FileUtil {

    /**
     * A uri other apps may open for a file under the app's external files: from Android N on through the
     * app's file provider (authority: package name + ".fileprovider", paths in res/xml/file_paths.xml), before
     * that the file uri.
     */
    public static Uri getCompatibleUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider throws IllegalArgumentException for a file outside the paths it is
            // configured to share, so the file must lie within them.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The name that the provider of a content uri gives its file; null when it names none (or for a file uri).
     */
    public static String getDisplayName(Context context, Uri uri) {
        // Only the display-name column is asked for, and try-with-resources closes the cursor.
        // Errors from the query itself are not caught here and reach the caller.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // A null cursor, or one with no rows, gives null; otherwise the only column of the
            // first row is read.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * All the bytes of the file behind a uri (content or file); null when there is no file to read or it is empty.
     */
    public static byte[] readUriBytes(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            // A zero-byte file gives null just like an unreadable one, so callers see the same
            // result for both.
            return bytes.length > 0 ? bytes : null;
        } catch (IOException | RuntimeException e) {
            // A missing file, a refused permission and a read error all end here as null.
            return null;
        }
    }
}
