package com.baidu.navisdk.debug;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor navigation SDK's debug log files (the SDK is not served by any registry):
 * one instance per file, named by folder and file name; core log lines are kept in memory.
 */
public class SDKDebugFileUtil {
    private static final Map<File, SDKDebugFileUtil> files = new HashMap<>();

    public final File file;
    public final List<String> coreLogs = new ArrayList<>();

    private SDKDebugFileUtil(File file) {
        this.file = file;
    }

    public static synchronized SDKDebugFileUtil get(String dir, String name, boolean b1, boolean b2) {
        File file = new File(dir, name);
        SDKDebugFileUtil util = files.get(file);
        if (util == null) {
            util = new SDKDebugFileUtil(file);
            files.put(file, util);
        }
        return util;
    }

    /** The core log's file. */
    public static SDKDebugFileUtil getInstance() {
        return get(null, "CoreLog", false, false);
    }

    public synchronized void addCoreLog(String tag, String msg) {
        coreLogs.add(tag + msg);
    }
}
