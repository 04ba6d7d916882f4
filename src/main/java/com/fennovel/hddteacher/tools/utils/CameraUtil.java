/*
 * Creates and looks up media-store entries for camera pictures. insertNewImage adds an empty JPEG
 * row under Pictures, then reads the row back through MultipleImageUtil.queryImages, so the camera
 * target is an Image in the same form as those the picker lists. queryImageByName finds such a
 * picture again by its display name.
 */
package com.fennovel.hddteacher.tools.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.fennovel.hddteacher.pages.entity.multiple.Image;

import java.io.File;
import java.util.List;

/**
 * Media store entries for the system camera's pictures.
 */
public class CameraUtil {

    /**
     * A new entry in the media store's Pictures folder ("IMG_time.jpg") for the camera to write its picture
     * to, as the store named and placed it; null when the store takes no entry (no external storage).
     */
    public static Image insertNewImage(Context context) {
        // The name uses the current time in milliseconds, so two pictures taken in the same
        // millisecond would get the same name.
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // From Android 10 the store places the file from RELATIVE_PATH; before that, the row needs
        // an absolute path in DATA and the folder must exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Creates the Pictures folder if it is missing; the result is not checked.
            pictures.mkdirs();
            values.put(MediaStore.Images.Media.DATA, new File(pictures, name).getPath());
        }
        Uri uri;
        // A failed insert throws or returns null, and both cases end as null for the caller.
        try {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            uri = null;
        }
        if (uri == null) {
            return null;
        }
        // ContentUris.parseId reads the row id from the end of the new uri, and the query by that
        // id returns the entry with the store's own path and name.
        List<Image> inserted = MultipleImageUtil.queryImages(context, MediaStore.Images.Media._ID + "=?",
                new String[]{String.valueOf(ContentUris.parseId(uri))});
        return inserted.isEmpty() ? null : inserted.get(0);
    }

    /**
     * The media store's image with that display name, or null.
     */
    public static Image queryImageByName(Context context, String name) {
        // Display names can repeat, so with several matches only the first one returned is used.
        List<Image> images = MultipleImageUtil.queryImages(context, MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{name});
        return images.isEmpty() ? null : images.get(0);
    }
}
