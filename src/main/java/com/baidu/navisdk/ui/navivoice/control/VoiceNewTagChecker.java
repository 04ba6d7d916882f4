/*
 * Compares the cloud config's pack ids with the engine's download state. getCloudVoiceList
 * supplies the ids, and hasNewVoice can judge any list.
 */
package com.baidu.navisdk.ui.navivoice.control;

import com.baidu.navisdk.module.cloudconfig.CloudConfigManager;

import java.util.List;

/**
 * Whether the cloud offers a voice pack that is not downloaded yet.
 */
public class VoiceNewTagChecker {
    public static List<String> getCloudVoiceList() {
        return CloudConfigManager.getInstance().getVoiceConfig().voiceIds;
    }

    public static boolean hasNewVoice(List<String> cloudIds) {
        // Stops at the first id not downloaded; a null or empty list, or one whose packs are all
        // downloaded, gives false.
        if (cloudIds != null) {
            for (String id : cloudIds) {
                if (!VoiceController.getInstance().isVoiceDownloaded(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
