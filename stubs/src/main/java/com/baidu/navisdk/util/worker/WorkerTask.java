package com.baidu.navisdk.util.worker;

/**
 * Stand-in for the vendor navigation SDK's worker task (the SDK is not served by any registry): a
 * named piece of work run by WorkerCenter.
 */
public abstract class WorkerTask implements Runnable {
    public final String name;
    public final Object arg;

    public WorkerTask(String name, Object arg) {
        this.name = name;
        this.arg = arg;
    }

    public abstract Object execute();

    @Override
    public void run() {
        execute();
    }
}
