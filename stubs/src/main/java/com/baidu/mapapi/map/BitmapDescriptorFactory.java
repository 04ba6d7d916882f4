package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

/**
 * Stand-in for the vendor map SDK's marker image factory (the SDK is not served by any registry):
 * a drawable resource of the initialised SDK's context, drawn into a bitmap when it is not one;
 * null when the SDK is not initialised or there is no such resource.
 */
public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            return null;
        }
        try {
            Drawable drawable = context.getDrawable(resId);
            if (drawable instanceof BitmapDrawable) {
                return new BitmapDescriptor(((BitmapDrawable) drawable).getBitmap());
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            return new BitmapDescriptor(bitmap);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
