package com.baidu.navisdk.util.common;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the vendor navigation SDK's file helpers (the SDK is not served by any registry).
 */
public class FileUtils {
    /** Deletes the folder and all it holds; a missing path is nothing to do. */
    public static void deleteDir(String path) throws IOException {
        deleteFile(path);
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteFile(String path) throws IOException {
        delete(new File(path));
    }

    private static void delete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}
