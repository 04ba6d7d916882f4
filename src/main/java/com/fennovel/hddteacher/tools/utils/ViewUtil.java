/*
 * Static helpers for views: half-turn rotation animations about a view's centre, sizing an
 * ImageView to the screen width while keeping a drawable's proportions, text measurement, dp to
 * pixel conversion and building colour state lists. The methods share no state; each reads only
 * its arguments and the display metrics of the resources or context it is given.
 */
package com.fennovel.hddteacher.tools.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public class ViewUtil {
    /**
     * Rotates from 180 degrees back to 0 about the view's centre, undoing startRotation, so
     * calling the two in turn flips a view back and forth. A null view is ignored.
     */
    public static void startReverseRotation(View imageView, int duration) {
        if (imageView != null) {
            // Any running animation is dropped first, so the new one always starts from its own
            // start angle rather than blending with the old one.
            imageView.clearAnimation();
            // 设置逆时针旋转动画
            RotateAnimation rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(duration); // 旋转时间 ms
            // Without fillAfter the view would snap back to its unrotated drawing when the
            // animation ends.
            rotateAnimation.setFillAfter(true);  // 保持动画结束后的状态
            rotateAnimation.setRepeatMode(Animation.RESTART);  // 每次重新开始动画（从头开始重复）
            rotateAnimation.setInterpolator(new LinearInterpolator());
            imageView.startAnimation(rotateAnimation);
        }
    }

    /**
     * Clockwise counterpart of startReverseRotation, turning from 0 to 180 degrees about the
     * centre and holding the end angle.
     */
    public static void startRotation(View imageView, int duration) {
        if (imageView != null) {
            imageView.clearAnimation();
            // 顺时针旋转
            RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(duration); // 旋转时间 ms
            rotateAnimation.setFillAfter(true);  // 保持动画结束后的状态
            rotateAnimation.setRepeatMode(Animation.RESTART);  // 每次重新开始动画（从头开始重复）
            rotateAnimation.setInterpolator(new LinearInterpolator());
            imageView.startAnimation(rotateAnimation);
        }
    }


    /**
     * Only the bitmap bounds are decoded (inJustDecodeBounds fills outWidth and outHeight without
     * loading pixels), and the image itself is not set on the view. The view must already have
     * layout params, since they are written in place. Example: screen 1080 wide, image 540 by 300
     * gives factor 2.0 and a 1080 by 600 view.
     */
    public static void fitImageToScreenWidth(Resources resources, ImageView imageView, @DrawableRes int resId) {
        int screenWidth = getScreenWidth(resources);
        // 获取图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // 计算图片按屏幕宽度等比例缩放后的高度
        float scaleFactor = (float) screenWidth / imageWidth;
        // Multiplying by the factor gives height * width / imageWidth; adding 0.5 before the cast
        // rounds to nearest.
        int scaledHeight = (int) (imageHeight * scaleFactor + 0.5);// 四舍五入
        // 设置ImageView的大小
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = scaledHeight;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Width of the display described by these resources, in pixels.
     */
    public static int getScreenWidth(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static float measureTextWidth(TextPaint textPaint, String text) {
        return textPaint.measureText(text);
    }

    /**
     * Ascent is negative (above the baseline), so the difference is the full span from top to
     * bottom of the glyphs; for example ascent -30 and descent 8 give 38.
     */
    public static float getTextHeight(TextPaint textPaint) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input: 10 dp
        // at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * @param statusNormal      默认色
     * @param statusPressed     按压色
     * @param statusSelected    选中色
     * @param statusUnFocused   窗体未获焦色
     * @return 状态选择器
     */
    public static ColorStateList createColorStateList(int statusNormal,
                                                      int statusPressed,
                                                      int statusSelected,
                                                      int statusUnFocused) {
        // Each colour pairs with the state set at the same index, and a ColorStateList picks the
        // first set whose states all match, so order matters. For an enabled, selected view that
        // is not pressed, set 0 fails and set 1 matches, giving statusSelected; the empty last set
        // matches anything left.
        int[] colors = new int[]{statusPressed, statusSelected, statusNormal,
                statusSelected, statusUnFocused, statusNormal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_selected};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_selected};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public static ColorStateList createUniformColorStateList(int color) {
        // Every state maps to the same colour.
        return createColorStateList(color, color, color, color);
    }
}
