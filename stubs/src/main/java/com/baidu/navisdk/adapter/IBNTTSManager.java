package com.baidu.navisdk.adapter;

import android.content.Context;

/**
 * Stand-in for the vendor navigation SDK's voice manager (the SDK is not served by any registry;
 * see {@link BaiduNaviManagerFactory}).
 */
public interface IBNTTSManager {

    void initTTS(Context context, String sdcardRootPath, String appFolderName, String appId);
}
