/*
 * Reserves a title band above each RecyclerView row and draws a centered time title into it. The
 * constructor turns dp and sp sizes into pixels and builds the paint once. getItemOffsets then
 * pushes each row down by headerHeight (plus headerOffset for position 0) and adds bottom and side
 * margins. onDraw asks titleCallback for each visible row's title and writes it inside that
 * reserved band. No titles are drawn until setTitleCallback is given a callback, though the space
 * is still reserved.
 */
package com.fennovel.hddteacher.pages.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.tools.utils.ViewUtil;

public class TimeHeadItemDecoration extends RecyclerView.ItemDecoration {

    public int headerOffset;
    public float titleTextSize;
    public Paint.FontMetrics fontMetrics;
    public TextPaint titlePaint;

    /**
     * 标题高度
     */
    public int headerHeight;

    public Context context;

    /**
     * 标题上下间隔
     */
    public int titlePadding;

    /**
     * item底部偏移量
     */
    public int itemBottomOffset;


    public TimeHeadItemDecoration(Context context) {
        this.context = context;
        headerOffset = Math.round(dpToPx(20));
        titleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        titlePadding = Math.round(dpToPx(10));
        itemBottomOffset = Math.round(dpToPx(10));

        titlePaint = new TextPaint();
        titlePaint.setColor(ContextCompat.getColor(context, R.color.gray_BCC4D4));
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setAntiAlias(true);
        // The band holds the text plus titlePadding above and below; at density 2, titlePadding is
        // 20 px, so the band is the text height plus 40 px.
        headerHeight = Math.round(ViewUtil.getTextHeight(titlePaint) + titlePadding * 2);
        fontMetrics = titlePaint.getFontMetrics();
    }

    public void setTitleCallback(TimeHeadItemDecoration.IOnTimeHeadTitleCallback titleCallback) {
        this.titleCallback = titleCallback;
    }

    public TimeHeadItemDecoration.IOnTimeHeadTitleCallback titleCallback;

    /**
     * Returns unrounded pixels, dp times density (18 dp at density 3 gives 54.0), so callers round
     * the result themselves.
     */
    public final float dpToPx(int dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (dp * dm.density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (null == adapter) {
            return;
        }
        // Skips all offsets while the adapter shows its empty view, so that view gets no title band
        // or side margins.
        if (((BaseQuickAdapter) adapter).hasEmptyView()) {
            return;
        }

        // The first row also gets headerOffset, so its title band sits below an extra 20 dp gap at
        // the top of the list.
        if (itemPosition == 0) {
            outRect.top = headerOffset + headerHeight;
        } else {
            outRect.top = headerHeight;
        }
        outRect.bottom = itemBottomOffset;
        outRect.left = Math.round(dpToPx(18));
        outRect.right = Math.round(dpToPx(18));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int width = parent.getWidth();
        int childCount = parent.getChildCount();
        // Every attached child gets a title, even when consecutive rows would read the same,
        // because no row is compared with the one before it.
        if (titleCallback != null) {
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(view);
                drawTitle(c, titleCallback.getTitle(position), width, view.getTop());
            }
        }
    }

    public final void drawTitle(Canvas c, String content, int width, int top) {
        float textWidth = ViewUtil.measureTextWidth(titlePaint, content);
        float dx = (width - textWidth) / 2;
        // The baseline sits descent plus titlePadding above the child's top, so the glyphs end one
        // padding above the row, inside the band reserved by getItemOffsets; dx centers the text
        // across the full RecyclerView width.
        c.drawText(content, dx, top - fontMetrics.descent - titlePadding, titlePaint);
    }

    public interface IOnTimeHeadTitleCallback {
        String getTitle(int position);
    }
}
