package com.baidu.navisdk.ui.util;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the vendor navigation SDK's drawable helpers (the SDK is not served by any registry).
 */
public class DrawableUtils {
    /** Sets the drawable's bounds to its own size times scale and returns it. */
    public static Drawable scaleDrawable(Drawable drawable, float scale) {
        if (drawable != null) {
            drawable.setBounds(0, 0, Math.round(drawable.getIntrinsicWidth() * scale),
                    Math.round(drawable.getIntrinsicHeight() * scale));
        }
        return drawable;
    }
}
