/*
 * Interpolates between two ColorStateLists for property animators by blending their default colors
 * one channel at a time and wrapping the blended color with ViewUtil.createUniformColorStateList.
 */
package com.fennovel.hddteacher.tools;

import android.animation.TypeEvaluator;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.fennovel.hddteacher.tools.utils.ViewUtil;

public class ColorStateListEvaluator implements TypeEvaluator<ColorStateList> {
    public ColorStateListEvaluator() {
    }

    @Override
    public ColorStateList evaluate(float fraction, ColorStateList startValue, ColorStateList endValue) {
        // Only the default colors are read; other state colors of either list take no part.
        int start = startValue.getDefaultColor();
        int end = endValue.getDefaultColor();

        int startRed = Color.red(start);
        int startBlue = Color.blue(start);
        int startGreen = Color.green(start);
        int startAlpha = Color.alpha(start);

        int endRed = Color.red(end);
        int endBlue = Color.blue(end);
        int endGreen = Color.green(end);
        int endAlpha = Color.alpha(end);

        // 计算差值
        int red = (int) (startRed + (endRed - startRed) * fraction);
        int blue = (int) (startBlue + (endBlue - startBlue) * fraction);
        int green = (int) (startGreen + (endGreen - startGreen) * fraction);
        int alpha = (int) (startAlpha + (endAlpha - startAlpha) * fraction);

        // 获取对应的颜色
        int currentColor = Color.argb(alpha, red, green, blue);

        // 创建 ColorStateList
        return ViewUtil.createUniformColorStateList(currentColor);
    }
}
