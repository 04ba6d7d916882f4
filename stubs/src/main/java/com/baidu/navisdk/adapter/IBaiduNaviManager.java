package com.baidu.navisdk.adapter;

import android.content.Context;

/**
 * Stand-in for the vendor navigation SDK's manager (the SDK is not served by any registry; see
 * {@link BaiduNaviManagerFactory}).
 */
public interface IBaiduNaviManager {

    void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener);

    interface INaviInitListener {
        void initSuccess();

        void initFailed(int errCode);

        void initStart();

        void onAuthResult(int status, String msg);
    }
}
