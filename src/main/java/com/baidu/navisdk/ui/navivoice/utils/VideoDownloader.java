/*
 * Downloads one URL on a worker thread into a file in the voice listening directory, and reports
 * start, success or failure to a weakly held callback through main-thread tasks. startDownloadTask
 * stores the url and file in fields, arms a timeout on the handler and submits the copy task. The
 * timer and the copy loop share the volatile cancelled flag: the timer sets it and reports
 * failure, and the loop stops at its next chunk. Success and failure both remove the pending
 * timer, and failure also deletes the file. Because url, targetFile and the timer live in fields,
 * one instance follows one download at a time.
 */
package com.baidu.navisdk.ui.navivoice.utils;

import android.os.Handler;

import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.worker.WorkerCenter;
import com.baidu.navisdk.util.worker.WorkerConfig;
import com.baidu.navisdk.util.worker.WorkerTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class VideoDownloader {
    /**
     * Held weakly so a pending download does not keep the listener alive. Once the listener is
     * collected or cleared, every message is dropped silently.
     */
    public WeakReference<DownloadCallback> callbackRef;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the downloader, and the timeout runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Written by the timeout on the handler's thread and read by the copy loop on a worker thread,
     * hence volatile. startDownloadTask resets it for each download.
     */
    public volatile boolean cancelled;
    public Runnable timeoutTask;
    /**
     * Read by timeoutTask when it fires, so the timer reports on, and deletes, whatever file the
     * latest startDownloadTask stored.
     */
    public File targetFile;
    public String url;

    /**
     * 下载的全局超时时间
     */
    public static int downloadTimeout = 30 * 1000;

    public VideoDownloader() {
        cancelled = false;
        // The flag is set before the report, so a still-running copy loop stops at its next check
        // instead of writing further. The failure report also removes the timer and deletes the
        // partial file.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                cancelled = true;
                postDownloadFailedMsg(targetFile, url, "下载超时");
            }
        };
    }

    /**
     * 开始下载
     *
     * @param url      下载链接
     */
    public void startDownload(String url, DownloadCallback callback) {
        // Earlier downloads in the listening directory are removed first. An I/O error while
        // clearing is only logged, and the download goes ahead.
        clearCachedVoiceFiles();
        String dir = VoiceFileUtils.getListeningDir().getAbsolutePath();
        // Named by the MD5 of the URL plus its extension. This is null if building fails, which
        // startDownloadTask reports as a failure.
        File targetFile = VoiceFileUtils.buildTargetFile(dir, url);
        // No expected MD5 is passed, so the task treats any existing file at that path as already
        // complete.
        startDownloadTask(url, null, targetFile, callback);
    }

    /**
     * 清除回调方法
     */
    public void clearCallback(DownloadCallback callback) {
        callbackRef = null;
    }

    private void clearCachedVoiceFiles() {
        try {
            VoiceFileUtils.clearListeningCache();
        } catch (IOException e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException("voice_page-VideoDownload", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始下载
     *
     * @param url        下载链接
     */
    private void startDownloadTask(final String url, final String md5, final File targetFile, DownloadCallback callback) {
        // These are the fields timeoutTask reads when it fires.
        this.targetFile = targetFile;
        this.url = url;
        // An empty URL ends here with no callback at all, not even onDownloadStart.
        if (StringUtils.isEmpty(url)) {
            RuntimeException e = new RuntimeException("url为空");
            return;
        }
        // Set before the start message so that message, and the missing-file failure below, can
        // reach this callback.
        callbackRef = new WeakReference<>(callback);
        postDownloadStartMsg(url);
        if (targetFile == null) {
            postDownloadFailedMsg(null, url, "文件创建失败");
            return;
        }
        // The timer is armed only after the null-file check, so that early failure needs no
        // cleanup. The flag an earlier timeout set is cleared for this download.
        cancelled = false;
        handler.postDelayed(timeoutTask, downloadTimeout);
        WorkerTask downloader = createDownloadTask(url, md5, targetFile);
        WorkerCenter.getInstance().submitNormalTask(downloader, new WorkerConfig(201, 0));
    }

    private WorkerTask createDownloadTask(final String url, final String md5, final File targetFile) {
        return new WorkerTask("downloadVideo", null) {
            @Override
            public Object execute() {
                try {
                    String videoFilePath = targetFile.getAbsolutePath();
                    if (targetFile.exists()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("BNWorkerCenter", "downloadVideo-> 视频已存在，videoFilePath= " + videoFilePath);
                        }
                        String calculateMd5 = computeMd5(targetFile);
                        // With no expected MD5, as from startDownload, an existing file counts as
                        // done without any network access. Otherwise it must match the computed
                        // digest; computeMd5 returns null on a read error, which forces a fresh
                        // download.
                        if (StringUtils.isEmpty(md5) || (StringUtils.isEmpty(md5) == false && md5.equals(calculateMd5))) {
                            //本地已存在这个文件
                            postDownloadSucceedMsg(url, targetFile.getAbsolutePath());
                            return null;
                        } else {
                            //删掉原来的文件
                            targetFile.delete();
                        }
                    }
                    // Deletes any file at the path, recreates parent directories that
                    // clearListeningCache may have removed, and leaves an empty file. An
                    // IOException here lands in the catch below as a failure.
                    VoiceFileUtils.recreateFile(videoFilePath);
                    URL httpUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
                    conn.connect();//连接会话
                    // Checked once after connect, so a timeout that fired while connecting stops
                    // the task before the response is read.
                    if (cancelled == true) {
                        throw new InterruptedException("下载超时");
                    }
                    int code = conn.getResponseCode();
                    // Only 200 counts. Any other status, 206 included, reports failure with the
                    // code in the message and deletes the empty file.
                    if (code != 200) {
                        postDownloadFailedMsg(targetFile, url, "下载异常,ResponseCode= " + code);
                        return null;
                    }
                    InputStream input = conn.getInputStream();
                    int fileLength = conn.getContentLength();
                    /*下载到本地*/
                    // 判断网络会话是否为空
                    if (input != null) {
                        // 创建字节流
                        targetFile.createNewFile();
                        // Both streams close on every way out of the copy, a timeout or an I/O
                        // error included.
                        try (InputStream source = input; FileOutputStream output = new FileOutputStream(videoFilePath)) {
                            byte data[] = new byte[1024];
                            int len = -1;
                            // The flag is checked before every read, so a timeout stops the copy
                            // within one chunk, though a blocked read still waits. Leaving the
                            // loop this way falls through to the throw below.
                            while (cancelled == false) {
                                len = input.read(data);
                                if (len == -1) {
                                    // 数据已经读完，关闭输入流并通知下载完成
                                    input.close();
                                    output.close();
                                    postDownloadSucceedMsg(url, videoFilePath);
                                    return null;
                                }
                                output.write(data, 0, len);
                            }
                        }
                        // Reached only when cancelled ends the loop. The catch turns it into a
                        // failure report that deletes the partial file.
                        throw new InterruptedException("下载超时");
                    }

                    // A null stream becomes a failure whose message is the exception text, for
                    // example "java.lang.RuntimeException: stream is null".
                    throw new RuntimeException("stream is null");
                } catch (Exception e) {
                    // Any exception, including a malformed URL or an I/O error, is reported with
                    // e.toString() as the message.
                    postDownloadFailedMsg(targetFile, url, e.toString());
                    if (LogUtil.LOGGABLE) {
                        e.printStackTrace();
                        LogUtil.printException("voice_page-VideoDownload", e);
                    }
                }
                return null;
            }
        };
    }

    /**
     * 生成这个task来通知下载开始
     */
    private void postDownloadStartMsg(final String url) {
        // Skipped up front when nobody listens. dispatch checks again because the reference can be
        // cleared or collected before the main-thread task runs. Unlike the end messages, this one
        // keeps the callback.
        if (callbackRef == null || callbackRef.get() == null) {
            return;
        }
        WorkerCenter.getInstance().submitMainThreadTask(new WorkerTask("postDownloadStartMsg-", null) {
            @Override
            public Object execute() {
                return dispatch();
            }

            public String dispatch() {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onDownloadStart(url);
                }
                return null;
            }
        }, new WorkerConfig(201, 0));
    }

    /**
     * 下载成功
     */
    private void postDownloadSucceedMsg(final String url, final String filePath) {
        // The timer is cancelled even when no callback remains, so it cannot later report a
        // failure or delete the finished file.
        handler.removeCallbacks(timeoutTask);
        if (callbackRef == null || callbackRef.get() == null) {
            return;
        }
        WorkerCenter.getInstance().submitMainThreadTask(new WorkerTask("postDownloadSucceedMsg-", null) {
            @Override
            public Object execute() {
                return dispatch();
            }

            public String dispatch() {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onDownloadSucceed(url, filePath);
                    // Cleared after delivery, so any later message for this download finds no
                    // callback.
                    callbackRef.clear();
                    callbackRef = null;
                }
                return null;
            }
        }, new WorkerConfig(201, 0));
    }

    /**
     * 下载失败
     */
    private void postDownloadFailedMsg(File targetFile, final String url, final String msg) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-VideoDownload", "postDownloadFailedMsg-> url= " + url + ", msg= " + msg);
        }
        // Timer removal and deletion of the partial or empty file happen whether or not a callback
        // is still held.
        handler.removeCallbacks(timeoutTask);
        if (targetFile != null && targetFile.exists()) {
            targetFile.delete();
        }
        if (callbackRef == null || callbackRef.get() == null) {
            return;
        }
        WorkerCenter.getInstance().submitMainThreadTask(new WorkerTask("postDownloadFailedMsg-", null) {
            @Override
            public Object execute() {
                return dispatch();
            }

            public String dispatch() {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onDownloadFailed(url, msg);
                    callbackRef.clear();
                    callbackRef = null;
                }
                return null;
            }
        }, new WorkerConfig(201, 0));
    }


    /**
     * 下载的回调
     */
    public interface DownloadCallback {
        /**
         * onDownloadStart comes first when a listener is set. onDownloadSucceed or
         * onDownloadFailed then ends the exchange, after which the downloader holds no reference
         * to the listener.
         */
        void onDownloadStart(String url);

        void onDownloadSucceed(String url, String filePath);

        void onDownloadFailed(String url, String msg);
    }


    /**
     * Returns the lowercase hex MD5 of the file's bytes, or null when the path is not a regular
     * file or reading fails.
     */
    private String computeMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len=0;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHex(digest.digest());
    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder("");
        int digital = 0;
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns the signed byte into 0–255, so byte -1 becomes 255 and
            // prints "ff". Values under 16 get a leading 0, so 10 prints "0a", which keeps two
            // digits per byte and 32 characters for an MD5.
            int bt = bytes[i] & 0xff;
            digital = bt;
            if (digital < 16) {
                md5str.append(0);
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }
}
