package com.fennovel.hddteacher.tools.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Files handed to other apps (the package installer, the camera).
 */
public class FileUtil {

    /**
     * A uri other apps may open for a file under the app's external files: from Android N on through the
     * app's file provider (authority: package name + ".fileprovider", paths in res/xml/file_paths.xml), before
     * that the file uri.
     */
    public static Uri getCompatibleUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
