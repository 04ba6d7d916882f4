/*
 * A small overview-panel view that inflates its layout at construction and shows a truck height as
 * text. setHeight formats the given value with TruckUtil.formatDistance and writes it to the value
 * label.
 */
package com.baidu.navisdk.module.trucknavi.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.trucknavi.TruckUtil;

/**
 * Description:全览面板车高数值面板
 */
public class TruckCenterViewTruckHeightPanel extends LinearLayout {

    public TextView heightValueView;

    public TruckCenterViewTruckHeightPanel(Context context) {
        this(context, null);
    }

    public TruckCenterViewTruckHeightPanel(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TruckCenterViewTruckHeightPanel(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.truck_layout_center_view_height_panel, this, true);
        heightValueView = findViewById(R.id.tv_height_value);
    }

    public void setHeight(float height) {
        if (heightValueView != null) {
            // Does nothing if the label was not found in the inflated layout. String.valueOf turns
            // the formatted result into the displayed text.
            heightValueView.setText(String.valueOf(TruckUtil.formatDistance(height)));
        }
    }
}
