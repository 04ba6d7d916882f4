package com.baidu.navisdk.util.worker;

/**
 * Stand-in for the vendor navigation SDK's worker task settings (the SDK is not served by any
 * registry): the task's module id and priority, kept for reference; the stand-in's threads ignore them.
 */
public class WorkerConfig {
    public final int module;
    public final int priority;

    public WorkerConfig(int module, int priority) {
        this.module = module;
        this.priority = priority;
    }
}
