/*
 * Sets up a loading spinner preset for the route result page on top of LoadingAnimViewNew: light
 * grey colour, a fixed centre drawable, back-circle and centre-image animations, with the default
 * animation switched on. It also pins the view to a 60dp square whenever the parent only gives an
 * upper bound.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.widgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.common.ScreenUtil;

/**
 * 路线结果页loadingImageView（有默认动画）
 */
public class RouteResultLoadingImageView extends LoadingAnimViewNew {

    public RouteResultLoadingImageView(Context context) {
        super(context);
    }

    public RouteResultLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouteResultLoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs as the parent's defaults hook and writes inherited fields directly, so any layout
     * attributes are ignored here; attrs and defStyleAttr go unused.
     */
    @Override
    public void initDefaults(@Nullable AttributeSet attrs, int defStyleAttr) {
        loadingColor = Color.parseColor("#cccccc");
        centerImageResId = R.drawable.route_loading_15;
        backCircleAnimId = R.anim.normal_back_circle_set;
        centerImageAnimId = R.anim.normal_center_image_set;
        useDefaultAnim = true;
    }

    @Override
    public void adjustMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST on either axis, such as wrap_content, triggers the fixed size; with two EXACTLY
        // specs this method leaves the measurement untouched.
        if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
            int imageWidth = ScreenUtil.getInstance().dip2px(60);
            int imageHeight = ScreenUtil.getInstance().dip2px(60);

            setMeasuredDimension(imageWidth, imageHeight);
            // Radius is half the 60dp side, so the back circle spans the full square, for example
            // 90px radius in a 180px view at 3x density.
            radius = ScreenUtil.getInstance().dip2px(30);
        }
    }
}
