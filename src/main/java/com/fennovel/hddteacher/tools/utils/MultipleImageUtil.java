/*
 * Reads image rows from the external media store into Image objects and groups them into folders
 * for the picker. queryImages runs the one query, and queryAllImages calls it with no filter.
 * groupImagesByFolder then works on the resulting list in memory, so its folder order follows the
 * order of that list.
 */
package com.fennovel.hddteacher.tools.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.multiple.Folder;
import com.fennovel.hddteacher.pages.entity.multiple.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's images, read from the media store, for the image picker.
 */
public class MultipleImageUtil {

    /**
     * Every image of the media store, newest first.
     */
    public static List<Image> queryAllImages(Context context) {
        // A null selection with null args applies no filter, so every image row is returned.
        return queryImages(context, null, null);
    }

    /**
     * The folders of the picker: first one holding all images (it is shown first, and the picker's earlier
     * selection is matched against it), then one per directory, in the order of their newest image.
     */
    public static List<Folder> groupImagesByFolder(Context context, List<Image> images) {
        List<Folder> folders = new ArrayList<>();
        // The combined folder holds the same Image objects that the per-directory folders hold;
        // none are copied.
        Folder all = new Folder(context.getString(R.string.multiple_all_images));
        all.images.addAll(images);
        folders.add(all);
        // A LinkedHashMap keeps directories in first-seen order, which in a newest-first list is
        // the order of each directory's newest image.
        Map<String, Folder> byDirectory = new LinkedHashMap<>();
        for (Image image : images) {
            // Folders are keyed by the last name segment of the parent directory only, so
            // "/a/Camera/x.jpg" and "/b/Camera/y.jpg" share one "Camera" folder. A null path, or
            // one with no parent, throws here.
            String directory = new File(image.getPath()).getParentFile().getName();
            Folder folder = byDirectory.get(directory);
            if (folder == null) {
                folder = new Folder(directory);
                byDirectory.put(directory, folder);
            }
            folder.images.add(image);
        }
        // The per-directory folders follow the combined one, so index 0 is always the all-images
        // folder.
        folders.addAll(byDirectory.values());
        return folders;
    }

    /**
     * The media store's images that match the selection, newest first.
     */
    public static List<Image> queryImages(Context context, String selection, String[] selectionArgs) {
        List<Image> images = new ArrayList<>();
        // Row ids are appended to this same uri, which gives each image a content uri the resolver
        // can open.
        Uri store = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // This column order sets the indexes 0, 1 and 2 read below; DATA supplies the path that
        // the folder grouping uses.
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(store, columns, selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC")) {
            // The resolver may return a null cursor, and that gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                images.add(new Image(ContentUris.withAppendedId(store, cursor.getLong(0)), cursor.getString(1), cursor.getString(2)));
            }
        }
        return images;
    }
}
