package com.baidu.navisdk.util.worker;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the vendor navigation SDK's task center (the SDK is not served by any registry): main
 * thread tasks go to the main looper, normal tasks to a small pool of daemon worker threads; a pending
 * task can be cancelled.
 */
public class WorkerCenter {
    private static final WorkerCenter INSTANCE = new WorkerCenter();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService workers = Executors.newScheduledThreadPool(2, r -> {
        Thread t = new Thread(r, "nav-worker");
        t.setDaemon(true);
        return t;
    });
    private final Map<WorkerTask, Future<?>> pending = new ConcurrentHashMap<>();

    public static WorkerCenter getInstance() {
        return INSTANCE;
    }

    public void submitMainThreadTask(WorkerTask task, WorkerConfig config) {
        main.post(task);
    }

    public void submitMainThreadTaskDelay(WorkerTask task, WorkerConfig config, long delayMs) {
        main.postDelayed(task, delayMs);
    }

    public void submitNormalTask(WorkerTask task, WorkerConfig config) {
        submitNormalTaskDelay(task, config, 0);
    }

    public void submitNormalTaskDelay(final WorkerTask task, WorkerConfig config, long delayMs) {
        pending.put(task, workers.schedule(() -> {
            pending.remove(task);
            task.run();
        }, delayMs, TimeUnit.MILLISECONDS));
    }

    public void submitCallbackTask(final CallbackWorkerTask task, WorkerConfig config) {
        pending.put(task, workers.submit(() -> {
            pending.remove(task);
            final Object result = task.execute();
            main.post(() -> task.callback(result));
        }));
    }

    public void cancelTask(WorkerTask task, boolean mayInterrupt) {
        main.removeCallbacks(task);
        Future<?> future = pending.remove(task);
        if (future != null) {
            future.cancel(mayInterrupt);
        }
    }
}
