package com.baidu.navisdk.framework.interfaces.voice;

import java.util.ArrayList;

/**
 * Stand-in for the vendor navigation SDK's voice-pack share callback (the SDK is not served by any
 * registry); the host program shares the items.
 */
public interface VoiceShareListener {
    void onShare(ArrayList<VoiceShareItem> items);
}
