package com.baidu.navisdk.debug;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor navigation SDK's debug log files (the SDK is not served by any registry):
 * one instance per file, named by folder and file name.
 */
public class SDKDebugFileUtil {
    private static final Map<File, SDKDebugFileUtil> files = new HashMap<>();

    public final File file;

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
}
