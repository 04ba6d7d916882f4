/*
 * Draws a vertical timeline beside each row of an attendance list: a filled gray dot near each
 * row's top, with a 2dp light-gray line linking consecutive dots. Rows are pushed right to leave
 * room for it. getItemOffsets reserves the space and onDraw paints into it; both do nothing while
 * the adapter shows its empty view. The RecyclerView's adapter must be an
 * AttendanceDetailRecyclerAdapter, since both methods cast to it.
 */
package com.fennovel.hddteacher.pages.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.adapter.AttendanceDetailRecyclerAdapter;

/**
 * Des：考勤 - item的装饰器
 *
 */
public class AttendanceItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    private Paint backgroundPaint;

    private Paint linePaint;

    private Paint circlePaint;

    private int leftGap;

    private int topSpacing;

    private int headerSpacing;

    private int bottomSpacing;

    private int leftOffset;

    private int dotRadius;

    private int dotColumnWidth;

    private int lineX;

    private int lineInset;

    public AttendanceItemDecoration(Context context) {
        this.context = context;
        initPaints(context);
        initDimens();
    }

    private void initPaints(Context context) {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(this.context, R.color.white));
        backgroundPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.gray_5A6482));
        circlePaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(ContextCompat.getColor(context, R.color.gray_E8ECF1));
    }

    /**
     * leftOffset is 30 + 12 + 12 = 54dp (each part rounded to pixels), which clears the dot column
     * and the 12dp-wide dot. lineX is the dot's center, at 36dp.
     */
    private void initDimens() {
        leftGap = Math.round(dpToPx(12));
        dotRadius = Math.round(dpToPx(6));
        dotColumnWidth = Math.round(dpToPx(30));
        lineInset = Math.round(dpToPx(4));
        lineX = dotColumnWidth + dotRadius;
        headerSpacing = Math.round(dpToPx(22));
        topSpacing = Math.round(dpToPx(18));
        leftOffset = dotColumnWidth + dotRadius * 2 + leftGap;
        bottomSpacing = Math.round(dpToPx(18));
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        AttendanceDetailRecyclerAdapter adapter = (AttendanceDetailRecyclerAdapter) parent.getAdapter();
        // No offsets or timeline are applied while the adapter shows its empty view.
        if (adapter == null || adapter.hasEmptyView()) {
            return;
        }

        // The first row gets 18 + 22 = 40dp above it and every other row 18dp. Every row gets 18dp
        // below, so neighbouring rows are 36dp apart.
        if (isFirstItem(position)) {
            outRect.top = topSpacing + headerSpacing;
        } else {
            outRect.top = topSpacing;
        }
        outRect.bottom = bottomSpacing;
        outRect.left = leftOffset;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // state.getItemCount counts all adapter items, not just the visible children, so the
        // last-item check refers to the end of the whole list.
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();

        AttendanceDetailRecyclerAdapter adapter = (AttendanceDetailRecyclerAdapter) parent.getAdapter();
        if (adapter == null || adapter.hasEmptyView()) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int top = child.getTop();
            // 分割线上半段
            if (!isFirstItem(position)) {
                // Draws the short piece from the row's top down to the dot's upper edge, 4dp
                // lower. The first row has nothing above it to connect.
                drawTopSegment(c, top);
            }
            // 绘制圆点
            drawDot(c, top);
            //分割线下半段
            int bottom = child.getBottom() + bottomSpacing;
            // Runs from the dot's lower edge downward. The caller passes child bottom + 18dp and
            // drawSegment adds another 18dp, so the bar ends 36dp below the row, exactly at the
            // next row's top, where that row's top piece continues it.
            if (!isLastItem(position, itemCount)) {
                drawSegment(c, top, bottom);
            }
        }
    }

    private boolean isFirstItem(int position) {
        return position == 0;
    }

    private void drawDot(Canvas c, int top) {
        int x = dotColumnWidth + dotRadius;
        // The dot's center is lineInset + dotRadius = 10dp below the row's top, so its top edge
        // lies 4dp below and its bottom edge 16dp below.
        int y = top + lineInset + dotRadius;
        c.drawCircle(x, y, dotRadius, circlePaint);
    }

    private void drawSegment(Canvas c, int top, int bottom) {
        // A 2dp-wide bar centered on lineX.
        int left = lineX - Math.round(dpToPx(1));
        int right = left + Math.round(dpToPx(2));
        top = top + lineInset + dotRadius * 2;
        bottom = bottom + bottomSpacing;
        c.drawRect(left, top, right, bottom, linePaint);
    }

    private boolean isLastItem(int position, int itemCount) {
        return position == itemCount - 1;
    }

    private void drawTopSegment(Canvas c, int top) {
        int left = lineX - Math.round(dpToPx(1));
        int right = left + Math.round(dpToPx(2));
        c.drawRect(left, top, right, top + lineInset, linePaint);
    }

}
