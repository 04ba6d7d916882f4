package com.baidu.navisdk.util.common;

/**
 * Stand-in for the vendor navigation SDK's path settings (the SDK is not served by any registry): the
 * SDK's folder under the storage root.
 */
public class PathConfig {
    private static final PathConfig INSTANCE = new PathConfig();

    public static PathConfig getInstance() {
        return INSTANCE;
    }

    public String getAppDirName() {
        return "navisdk";
    }
}
