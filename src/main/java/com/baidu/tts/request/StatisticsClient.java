/*
 * Runs one statistics upload and blocks the calling thread until its result arrives, then logs it.
 * cancel only acts once upload has stored a task.
 */
package com.baidu.tts.request;

import android.content.Context;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class StatisticsClient {

    public FutureTask<Integer> task;

    public Context context;

    public c uploader;

    public StatisticsClient(Context context) {
        this.context = context;
        uploader = new c(context);
    }

    public void upload() {

        task = uploader.a();

        int result = -1;
        try {
            // get() blocks. On interruption or execution failure, result keeps -1 and that value
            // is logged.
            result = task.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        LoggerProxy.d("StatisticsClient", "Statistics uploade result=" + result);

    }

    public void cancel() {
        if (task != null) {
            uploader.b();
        }
    }

}
