/*
 * Maps a battery level to a frame-rate cap using bands read from a Bundle. loadConfig reads an
 * on/off switch, a band count and then per-index band keys. getFps scans the bands in order and
 * returns the fps of the first band that contains the level. It returns 0 when the table is off,
 * empty or unmatched, or when the level is negative.
 */
package com.baidu.navisdk.module.powersavemode;

import android.os.Bundle;

import com.baidu.navisdk.util.common.LogUtil;

public class FpsRangeTable {

    public boolean enabled = false;
    public FpsRange[] ranges = null;

    public static class FpsRange {
        public int rangeMax = 0;
        public int rangeMin = 0;
        public int fps = 0;
    }

    private void parseConfig(Bundle bundle) {
        int count;

        // The table is enabled only when "switch" is exactly 1; a missing key reads as 0 and
        // disables it.
        enabled = bundle.getInt("switch", 0) == 1;
        // The count is read as a double and truncated, so 2.9 gives 2 bands. A count below 1
        // disables the table even if the switch is on.
        count = (int) bundle.getDouble("item_size", 0);
        if (count < 1) {
            enabled = false;
        }

        if (enabled) {
            // The bands fill a temporary array that is assigned only after the loop, so ranges
            // keeps its old bands if parsing stops midway.
            FpsRange[] tmpRanges = new FpsRange[count];
            for (int i = 0; i < count; i++) {
                tmpRanges[i] = new FpsRange();
                // Keys carry the band index as a prefix; for example, band 0 reads "0_brange_max".
                tmpRanges[i].rangeMax = (int) bundle.getDouble(i + "_brange_max", 0);
                tmpRanges[i].rangeMin = (int) bundle.getDouble(i + "_brange_min", 0);
                tmpRanges[i].fps = (int) bundle.getDouble(i + "_brange_fps", 0);
            }
            ranges = tmpRanges;
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("LimitFrame", "switch is close");
            }
        }

    }

    public void loadConfig(Bundle bundle) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LimitFrame", "bundle :" + bundle.toString());
        }
        try {
            this.parseConfig(bundle);
        } catch (ArrayIndexOutOfBoundsException e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException("error", e);
            }
        }
    }

    public int getFps(int batteryLevel) {
        if (ranges == null) {
            return 0;
        }
        if (!enabled) {
            return 0;
        }
        // Negative levels, including the -1 meaning "no reading", always give 0.
        if (batteryLevel < 0) {
            return 0;
        }
        for (FpsRange range : ranges) {
            if (range == null) {
                continue;
            }
            // Both ends are inclusive and the first match wins. With bands 0–20→15 and 20–100→30,
            // level 20 gives 15.
            if (range.rangeMax >= batteryLevel && range.rangeMin <= batteryLevel) {
                return range.fps;
            }
        }
        return 0;
    }

}
