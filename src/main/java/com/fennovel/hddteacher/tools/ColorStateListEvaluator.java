package com.fennovel.hddteacher.tools;

import android.animation.TypeEvaluator;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.fennovel.hddteacher.tools.utils.ViewUtil;

/**
 * Animates between two ColorStateLists by blending only their default colors, so the result has
 * one color for every state.
 */
public class ColorStateListEvaluator implements TypeEvaluator<ColorStateList> {
    public ColorStateListEvaluator() {
    }

    @Override
    public ColorStateList evaluate(float fraction, ColorStateList startValue, ColorStateList endValue) {
        int start = startValue.getDefaultColor();
        int end = endValue.getDefaultColor();

        // The local names do not match the channels: A holds red and RGB holds alpha.
        int startA = Color.red(start);
        int startB = Color.blue(start);
        int startG = Color.green(start);
        int startRGB = Color.alpha(start);

        int endA = Color.red(end);
        int endB = Color.blue(end);
        int endG = Color.green(end);
        int endRGB = Color.alpha(end);

        // 计算差值
        int a = (int) (startA + (endA - startA) * fraction);
        int b = (int) (startB + (endB - startB) * fraction);
        int g = (int) (startG + (endG - startG) * fraction);
        // Each channel is interpolated linearly and truncated, e.g. red 0 to 255 at fraction 0.5
        // gives 127.
        int rgb = (int) (startRGB + (endRGB - startRGB) * fraction);

        // 获取对应的颜色
        int currentColor = Color.argb(rgb, a, g, b);

        // 创建 ColorStateList
        return ViewUtil.createUniformColorStateList(currentColor);
    }
}
