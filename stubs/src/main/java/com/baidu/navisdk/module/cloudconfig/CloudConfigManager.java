package com.baidu.navisdk.module.cloudconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's cloud configuration (the vendor's cloud is not rebuilt): the
 * voice settings it would send, with their defaults until something sets them.
 */
public class CloudConfigManager {
    private static final CloudConfigManager INSTANCE = new CloudConfigManager();

    public final VoiceConfig voiceConfig = new VoiceConfig();

    public static CloudConfigManager getInstance() {
        return INSTANCE;
    }

    public VoiceConfig getVoiceConfig() {
        return voiceConfig;
    }

    public static class VoiceConfig {
        /** Comma-separated ids of the packs that mix with the normal voice. */
        public String mixVoiceIds;
        /** Whether custom ("4-") packs are offered. */
        public boolean enabled = true;
        /** Ids of the packs the cloud offers. */
        public List<String> voiceIds = new ArrayList<>();

        public boolean isEnabled() {
            return enabled;
        }
    }
}
