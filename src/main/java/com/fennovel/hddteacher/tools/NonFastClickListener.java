/*
 * Passes a click to onViewClick only if more than minClickInterval ms have passed since the last
 * accepted click; one exactly 500 ms later is dropped.
 */
package com.fennovel.hddteacher.tools;

import android.view.View;

public abstract class NonFastClickListener implements View.OnClickListener {
    public int minClickInterval = 500;
    public long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > this.minClickInterval) {
            lastClickTime = time;
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
