/*
 * Draws section headers over a list whose items are grouped by names from an IOnGroupingCallback.
 * The header of the topmost visible group is pinned to the top and pushed up as that group scrolls
 * off. getItemOffsets gives every item a 30dp top gap and 16dp side margins. onDrawOver then
 * paints a header wherever a visible child's group name differs from the previous child's.
 */
package com.fennovel.hddteacher.pages.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.hddteacher.R;

/**
 * Des：Item的 sticky分割线
 */
public class StickySectionDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    private Paint backgroundPaint;
    private TextPaint textPaint;
    private int headerHeight;
    private float textPaddingLeft;
    private float textPaddingBottom;
    private Paint.FontMetrics fontMetrics;

    private IOnGroupingCallback groupingCallback;

    public StickySectionDecoration(Context context, IOnGroupingCallback groupingCallback) {
        this.context = context;
        this.groupingCallback = groupingCallback;
        headerHeight = Math.round(dpToPx(30));
        // The group name lines up with the items' 16dp left offset.
        textPaddingLeft = dpToPx(16);
        textPaddingBottom = dpToPx(8);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.gray_F6F8FC));
        textPaint = new TextPaint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.gray_8690A9));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetrics();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, not only the first of a group, gets the header-height gap above it.
        outRect.top = headerHeight;
        outRect.left = (int) dpToPx(16);
        outRect.right = (int) dpToPx(16);
        outRect.bottom = 0;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        int itemCount = state.getItemCount();

        String preGroupName = "";

        // With no callback, the offsets still apply but no header is drawn. The callback must not
        // return null, since its result is compared with equals.
        if (groupingCallback != null) {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                String groupName = groupingCallback.getGroupName(position);

                if (!groupName.equals(preGroupName)) {
                    // The header ends at the child's top, but never higher than headerHeight, so
                    // the first group's header stays pinned from 0 to headerHeight once its child
                    // has scrolled above the top.
                    int top = Math.max(headerHeight, child.getTop());

                    int topBound = top;
                    int bottom = child.getBottom();
                    // When the child is the last of its group and its bottom has risen above the
                    // pinned line, the header ends at that bottom instead. Example with
                    // headerHeight 90px and a bottom of 60px: the header spans -30 to 60px,
                    // sliding out as the next group arrives.
                    if (isGroupEnd(position, itemCount) && bottom < top) {
                        topBound = bottom;
                    }

                    drawHeader(c, groupingCallback.getGroupName(position),
                            left, topBound - headerHeight, right, topBound);

                    preGroupName = groupName;
                }
            }
        }
    }

    private void drawHeader(Canvas c, String groupName, int left, int top, int right, int bottom) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        // The baseline sits the font's descent plus 8dp above the header's bottom, so descenders
        // keep an 8dp margin.
        c.drawText(groupName, left + textPaddingLeft, bottom - fontMetrics.descent - textPaddingBottom, textPaint);
    }

    private boolean isGroupEnd(int position, int itemCount) {
        String currentGroup = groupingCallback.getGroupName(position);
        if (position + 1 < itemCount) {
            String nextGroup = groupingCallback.getGroupName(position + 1);
            return !nextGroup.equals(currentGroup);
        }
        // Reached only when there is no next item, and true only for the list's last position.
        return position == itemCount - 1;
    }

    private float dpToPx(int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public interface IOnGroupingCallback {
        String getGroupName(int position);
    }

}
