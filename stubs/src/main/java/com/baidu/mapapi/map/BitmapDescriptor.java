package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for the vendor map SDK's marker image (the SDK is not served by any registry).
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
