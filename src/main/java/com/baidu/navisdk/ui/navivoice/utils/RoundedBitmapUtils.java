/*
 * Wraps a bitmap in an androidx RoundedBitmapDrawable built against the SDK's resources, with the
 * given corner radius and anti-aliasing on. A null bitmap yields null rather than an exception.
 */
package com.baidu.navisdk.ui.navivoice.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.baidu.navisdk.util.jar.JarUtils;

public class RoundedBitmapUtils {

    /**
     * 将bitmap转换成圆角
     *
     * @param bitmap       转换的bitmap
     * @param cornerRadius 圆角的弧度
     * @return 转换后的图
     */
    public static Drawable toRoundedDrawable(Bitmap bitmap, int cornerRadius) {

        if (bitmap == null) {
            return null;
        }

        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(JarUtils.getResources(), bitmap);
        // The int radius is widened to float pixels, so 0 leaves square corners.
        circularBitmapDrawable.setCornerRadius(cornerRadius);
        circularBitmapDrawable.setAntiAlias(true);
        return circularBitmapDrawable;
    }
}
