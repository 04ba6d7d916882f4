/*
 * Image view that draws its image turned by degree degrees around its own centre. setDegree stores
 * the angle and asks for a redraw, and onDraw applies the rotation.
 */
package com.fennovel.baidu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateImageView extends AppCompatImageView {

    public int degree = 0;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int top = this.getTop();
        int left = this.getLeft();
        int right = this.getRight();
        int bottom = this.getBottom();

        canvas.save();
        // Right minus left is the view's width, so the pivot is the centre in the canvas's own
        // coordinates. Example: a 200 by 100 view turns around (100, 50).
        canvas.rotate(degree, (right - left) / 2f, (bottom - top) / 2f);
        super.onDraw(canvas);
        // Restoring the saved state keeps the rotation from carrying over to later drawing on this
        // canvas.
        canvas.restore();
    }

    public void setDegree(int degree) {
        this.degree = degree;
        // Without invalidate the new angle would show only at the next unrelated redraw.
        invalidate();
    }
}
