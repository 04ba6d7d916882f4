package com.baidu.navisdk.ui.voice.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the vendor navigation SDK's voice-pack unzipper (the SDK is not served by any registry):
 * unzips a pack into the folder that holds it, with java.util.zip.
 */
public class VoiceZipUtil {
    /** False when the path is empty, the file is missing or not a zip, or an entry would leave the folder. */
    public static boolean unzip(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        File dir = new File(path).getAbsoluteFile().getParentFile();
        boolean any = false;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(path))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; any = true) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
            }
        } catch (IOException e) {
            return false;
        }
        return any;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
