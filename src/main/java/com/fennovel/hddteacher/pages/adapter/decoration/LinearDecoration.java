/*
 * Sets the spacing around each item of a linear RecyclerView from dp values, converted to pixels
 * with the screen density and rounded. Inner items take the plain spacings. The first item's
 * leading edge uses firstItemSpacing and the last item's trailing edge uses lastItemSpacing.
 * orientation decides which axis those edges lie on; nothing is drawn.
 */
package com.fennovel.hddteacher.pages.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Des：Linear列表Item的装饰器
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    //方向
    private int orientation = LinearLayoutManager.VERTICAL;

    //左间距
    private int leftSpacing;

    //上间距
    private int topSpacing;

    //右间距
    private int rightSpacing;

    //下间距
    private int bottomSpacing;

    //第一个Item的间距
    private int firstItemSpacing = 0;

    //最后一个Item的间距
    private int lastItemSpacing = 0;

    /**
     * firstItemSpacing defaults to 0, so the first item gets no leading gap.
     */
    public LinearDecoration(Context context, int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing) {
        this(context, leftSpacing, topSpacing, rightSpacing, bottomSpacing, 0);
    }

    public LinearDecoration(Context context,
                            int leftSpacing, int topSpacing,
                            int rightSpacing, int bottomSpacing,
                            int firstItemSpacing) {
        this.context = context;
        this.leftSpacing = leftSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
        this.firstItemSpacing = firstItemSpacing;
    }

    private float dpToPx(int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // itemCount is the whole adapter's count from RecyclerView.State, so the last-item test
        // refers to the end of the list, not the last visible row.
        int itemCount = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);

        // 垂直的RecyclerView
        if (orientation == LinearLayoutManager.VERTICAL) {
            applyVerticalOffsets(outRect, itemCount, position);
        } else {
            applyHorizontalOffsets(outRect, itemCount, position);
        }
    }

    // 应用水平偏移量
    private void applyHorizontalOffsets(Rect outRect, int itemCount, int position) {
        // Applies the same first/last rule as the vertical case, moved to the left and right
        // edges.
        if (position == 0) {
            outRect.left = Math.round(dpToPx(firstItemSpacing));
        } else {
            outRect.left = Math.round(dpToPx(leftSpacing));
        }

        if (position == itemCount - 1) {
            outRect.right = Math.round(dpToPx(lastItemSpacing));
        } else {
            outRect.right = Math.round(dpToPx(rightSpacing));
        }

        outRect.top = Math.round(dpToPx(topSpacing));
        outRect.bottom = Math.round(dpToPx(bottomSpacing));
    }

    // 应用垂直偏移量
    private void applyVerticalOffsets(Rect outRect, int itemCount, int position) {
        // Example at density 3 with topSpacing 8 and firstItemSpacing 0: the first item gets 0px
        // above it and every other item gets 24px.
        if (position == 0) {
            outRect.top = Math.round(dpToPx(firstItemSpacing));
        } else {
            outRect.top = Math.round(dpToPx(topSpacing));
        }

        // lastItemSpacing starts at 0 and no constructor sets it, so the final item gets no bottom
        // gap. A single item is both first and last and takes both special values.
        if (position == itemCount - 1) {
            outRect.bottom = Math.round(dpToPx(lastItemSpacing));
        } else {
            outRect.bottom = Math.round(dpToPx(bottomSpacing));
        }
        outRect.left = Math.round(dpToPx(leftSpacing));
        outRect.right = Math.round(dpToPx(rightSpacing));
    }

}
