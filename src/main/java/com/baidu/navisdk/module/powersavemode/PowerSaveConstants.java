/*
 * Holds mutable static power-save settings: two sets of three ascending threshold levels, high and
 * low, and a seven-entry array of enable flags that all start true.
 */
package com.baidu.navisdk.module.powersavemode;

public class PowerSaveConstants {
    public static class Thresholds{
        public static class HighThresholds{
            public static int level1 = 76;
            public static int level2 = 102;
            public static int level3 = 127;
        }
        public static class LowThresholds{
            public static int level1 = 25;
            public static int level2 = 38;
            public static int level3 = 51;
        }
    }

    public static boolean[] levelEnabled = new boolean[]{true, true, true,
            true, true, true, true};

}
