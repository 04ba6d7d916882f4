package com.baidu.navisdk.module.routeresultbase.view.support.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): a loading view, a circle in loadingColor under a centre image that runs its
 * animation while attached. Subclasses set the fields in initDefaults and may resize in adjustMeasure.
 */
public class LoadingAnimViewNew extends ImageView {
    public int loadingColor;
    public int centerImageResId;
    public int backCircleAnimId;
    public int centerImageAnimId;
    public boolean useDefaultAnim;
    public float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingAnimViewNew(Context context) {
        this(context, null);
    }

    public LoadingAnimViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingAnimViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults(attrs, defStyleAttr);
        paint.setColor(loadingColor);
        if (centerImageResId != 0) {
            setImageResource(centerImageResId);
        }
        setScaleType(ScaleType.CENTER);
    }

    public void initDefaults(AttributeSet attrs, int defStyleAttr) {
    }

    public void adjustMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useDefaultAnim && centerImageAnimId != 0) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), centerImageAnimId));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        super.onDraw(canvas);
    }
}
