package com.fennovel.hddteacher.pages.entity.multiple;

import android.net.Uri;

/**
 * An image of the device's media store: its content uri (read on Android 10 and later) and its
 * file path.
 */
public class Image {

    public Uri uri;
    public String path;

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
