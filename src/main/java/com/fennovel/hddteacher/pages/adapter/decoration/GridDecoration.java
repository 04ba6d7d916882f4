/*
 * Sets the spacing around each cell of a grid RecyclerView from dp values given at construction,
 * choosing the left and right insets by the cell's column; nothing is drawn.
 */
package com.fennovel.hddteacher.pages.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Des：Grid列表的Item 装饰器
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    private int innerLeft;
    private int topSpacing;
    private int innerRight;
    private int bottomSpacing;
    private int spanCount;
    /**
     * Insets for the first column's left edge and the last column's right edge. The constructor
     * does not set them, so they stay 0.
     */
    private int outerLeft;
    private int outerRight;

    public GridDecoration(Context context,
                          int innerLeft, int topSpacing,
                          int innerRight, int bottomSpacing,
                          int spanCount) {
        this.context = context;
        this.innerLeft = innerLeft;
        this.topSpacing = topSpacing;
        this.innerRight = innerRight;
        this.bottomSpacing = bottomSpacing;
        this.spanCount = spanCount;
    }

    private float dpToPx(int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // The column is position % spanCount, which assumes single-span cells and needs spanCount
        // of at least 1. Example: with 3 columns, position 4 is column 1 and gets innerLeft and
        // innerRight; position 5 is column 2 and gets outerRight.
        if ((position % spanCount) == 0) {
            outRect.left = (int) dpToPx(outerLeft);
        } else {
            outRect.left = (int) dpToPx(innerLeft);
        }
        if ((position % spanCount) == (spanCount - 1)) {
            outRect.right = (int) dpToPx(outerRight);
        } else {
            outRect.right = (int) dpToPx(innerRight);
        }
        outRect.top = (int) dpToPx(topSpacing);
        outRect.bottom = (int) dpToPx(bottomSpacing);
    }

}
