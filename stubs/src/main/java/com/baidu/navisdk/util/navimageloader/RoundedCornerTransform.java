package com.baidu.navisdk.util.navimageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Stand-in for the vendor navigation SDK's rounded-corner image transform (the SDK is not served by any
 * registry): a Glide 4 transformation that rounds the corners with the given radius in pixels, through Glide's own
 * {@link TransformationUtils#roundedCorners}.
 */
public class RoundedCornerTransform extends BitmapTransformation {
    private static final String ID = "com.baidu.navisdk.util.navimageloader.RoundedCornerTransform:";
    private final int radius;

    public RoundedCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    // Glide keys its caches by the transformation: equal radii must give equal keys.
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }
}
