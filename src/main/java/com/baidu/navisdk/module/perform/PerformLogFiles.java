/*
 * Builds a log directory path under external storage once, when the class loads, and hands out
 * debug log files in it, one per performance mode.
 */
package com.baidu.navisdk.module.perform;

import android.os.Environment;

import com.baidu.navisdk.debug.SDKDebugFileUtil;

public class PerformLogFiles {
    public static final String LOG_DIR;

    static {
        LOG_DIR = Environment.getExternalStorageDirectory().getPath() + "/BaiduMap"
                + "/bnav/PerformLog";
    }

    public static SDKDebugFileUtil getLogFile(int perfmode) {
        // The file name carries the mode; for example, perfmode 3 gives "navi_perf_log_3" under
        // LOG_DIR.
        return SDKDebugFileUtil.get(LOG_DIR, "navi_perf_log_" + perfmode, false,
                false);
    }
}
