package com.baidu.navisdk.util.common;

import com.baidu.navisdk.framework.AppContextProvider;

import java.io.File;

/**
 * Stand-in for the vendor navigation SDK's storage helpers (the SDK is not served by any registry): the
 * SDK's storage root is the app's files folder.
 */
public class StorageUtils {
    public static String getRootPath() {
        return AppContextProvider.getInstance().getContext().getFilesDir().getAbsolutePath();
    }

    /** 0 when the root has room for size bytes, 1 when not. */
    public static int checkSpace(int size, boolean internal) {
        return new File(getRootPath()).getUsableSpace() >= size ? 0 : 1;
    }
}
