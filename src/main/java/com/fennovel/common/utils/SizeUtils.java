/*
 * Converts dp to pixels using the system display density, adding 0.5 before truncation so positive
 * results round to the nearest pixel.
 */
package com.fennovel.common.utils;

import android.content.res.Resources;

public final class SizeUtils {

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
