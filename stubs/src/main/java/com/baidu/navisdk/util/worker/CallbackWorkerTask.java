package com.baidu.navisdk.util.worker;

/**
 * Stand-in for the vendor navigation SDK's worker task with a result callback (the SDK is not served
 * by any registry): execute() runs on a worker thread, callback(result) then on the main thread.
 */
public abstract class CallbackWorkerTask extends WorkerTask {

    public CallbackWorkerTask(String name, Object arg) {
        super(name, arg);
    }

    public abstract void callback(Object result);
}
