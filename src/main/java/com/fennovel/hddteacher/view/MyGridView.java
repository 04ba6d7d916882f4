/*
 * A GridView with four columns that always measures itself tall enough to show every row. It
 * passes an AT_MOST height spec with a very large limit to GridView, which then sizes its height
 * to the sum of its rows.
 */
package com.fennovel.hddteacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
        setNumColumns(4);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumColumns(4);
    }

    @Override
    public int getNumColumns() {
        return 4;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The shift keeps the size within the bits a MeasureSpec keeps for sizes, so the mode bits
        // stay intact.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));

    }
}
