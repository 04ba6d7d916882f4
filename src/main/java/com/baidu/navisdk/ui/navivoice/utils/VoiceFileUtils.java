/*
 * Builds and manages paths for downloaded voice files under a base directory cached in baseDir.
 * Files are named by the MD5 of their URL plus the URL's extension, and isUrlMatchingName relies
 * on that to match a URL to a stored file. recreateFile and clearListeningCache reset single files
 * and the listening directory.
 */
package com.baidu.navisdk.ui.navivoice.utils;

import com.baidu.navisdk.util.common.FileUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.Md5Utils;
import com.baidu.navisdk.util.common.PathConfig;
import com.baidu.navisdk.util.common.StorageUtils;

import java.io.File;
import java.io.IOException;

public class VoiceFileUtils {
    public static String baseDir = null;

    /**
     * 重新创建新的文件
     *
     * @param path
     * @throws IOException
     */
    public static void recreateFile(String path) throws IOException {
        File file = new File(path);
        // An existing file is deleted and replaced by an empty one. Otherwise missing parent
        // directories are made first so createNewFile can succeed.
        if (file.exists()) {
            file.delete();
        } else {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        file.createNewFile();
    }

    /**
     * 创建文件
     *
     * @param dir
     * @param url
     */
    public static File buildTargetFile(String dir, String url) {
        File targetFile = null;
        // The extension is taken from the last dot of the URL's last path segment, without query
        // or fragment; a segment without a dot gives no extension.
        try {
            String lastPathSegment = url.replaceAll("[?#].*", "");
            lastPathSegment = lastPathSegment.substring(lastPathSegment.lastIndexOf("/") + 1);
            lastPathSegment = lastPathSegment.contains(".") ? lastPathSegment.substring(lastPathSegment.lastIndexOf(".")) : "";
            String fileName = Md5Utils.md5(url);
            String path = dir + File.separator + fileName + lastPathSegment;
            targetFile = new File(path);
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-VoiceFileUtils", "getTargetFile-> 文件创建失败，url= " + url);
            }
        }
        return targetFile;
    }

    /**
     * 删除缓存的文件
     *
     * @throws IOException
     */
    public static void clearListeningCache() throws IOException {
        File listeningDir = getListeningDir();
        if (listeningDir != null && listeningDir.exists()) {
            FileUtils.deleteFile(listeningDir.getAbsolutePath());
        }
    }

    public static boolean isUrlMatchingName(String url, String filePath) {
        // Identical strings, or both null, match directly. Otherwise the file name must start with
        // md5(url), as names from buildTargetFile do.
        if (url == filePath || (url != null && url.equals(filePath))) {
            return true;
        } else {
            boolean result = false;
            File file = new File(filePath);
            String fileName = file.getName();
            String md5 = Md5Utils.md5(url);
            if (fileName != null && fileName.startsWith(md5)) {
                result = true;
            }
            return result;
        }
    }

    public static String resolvePath(String subPath) {
        // Computed once from the storage root and the app directory name, then reused, so later
        // changes to either are not seen.
        if (baseDir == null) {
            baseDir = StorageUtils.getRootPath() + File.separator + PathConfig.getInstance().getAppDirName() + File.separator + "baiduvoicedata";
        }
        return baseDir + File.separator + subPath;
    }

    public static File getListeningDir() {
        return new File(resolvePath("VoiceListening"));
    }
}
