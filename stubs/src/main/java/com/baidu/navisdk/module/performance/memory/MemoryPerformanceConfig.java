package com.baidu.navisdk.module.performance.memory;

/**
 * Stand-in for the vendor navigation SDK's memory settings from its cloud (not rebuilt): off until set.
 */
public class MemoryPerformanceConfig {
    private static final MemoryPerformanceConfig INSTANCE = new MemoryPerformanceConfig();

    public boolean switchDefaultVoiceEnabled;

    public static MemoryPerformanceConfig getInstance() {
        return INSTANCE;
    }
}
