package com.baidu.tts.request;

import android.content.Context;

import java.util.concurrent.FutureTask;

/**
 * Stand-in for the vendor TTS SDK's statistics uploader (an analytics service, not rebuilt; the name
 * is the SDK's own scrambled one). a() starts an upload on its own thread and returns it; its value
 * is the number of records sent, 0 since no statistics are kept here. b() cancels it.
 */
public class c {
    private FutureTask<Integer> task;

    public c(Context context) {
    }

    public synchronized FutureTask<Integer> a() {
        task = new FutureTask<>(() -> 0);
        new Thread(task, "tts-statistics").start();
        return task;
    }

    public synchronized void b() {
        if (task != null) {
            task.cancel(true);
        }
    }
}
