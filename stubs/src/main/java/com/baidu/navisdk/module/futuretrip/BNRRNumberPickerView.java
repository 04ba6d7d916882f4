package com.baidu.navisdk.module.futuretrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Stand-in for the vendor navigation SDK's wheel picker (the SDK is not served by any registry): the
 * platform's NumberPicker, telling its own listener type of the user's picks.
 */
public class BNRRNumberPickerView extends NumberPicker {
    public interface OnValueChangeListener {
        void onValueChange(BNRRNumberPickerView picker, int oldVal, int newVal);
    }

    public BNRRNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }
}
