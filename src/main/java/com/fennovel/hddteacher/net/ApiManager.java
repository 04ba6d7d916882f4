package com.fennovel.hddteacher.net;

import android.text.TextUtils;

import com.fennovel.network.Api;

public class ApiManager {

    public String baseUrl = "http://main-server.example:8890";

    public AppReq appReq;

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public static ApiManager instance;

    public ApiManager() {
        if (appReq == null) {
            appReq = Api.getInstance().createService(baseUrl, AppReq.class);
        }
    }

    /**
     * 使用主服务器
     */
    public void useMainServer() {
        if (!TextUtils.equals(baseUrl, "http://main-server.example:8890")) {
            baseUrl = "http://main-server.example:8890";
        }
        appReq = Api.getInstance().createService(baseUrl, AppReq.class);
    }

    /**
     * 切换备用服务器
     */
    public void useBackupServer() {
        if (!TextUtils.equals(baseUrl, "http://203.0.113.10:805")) {
            baseUrl = "http://203.0.113.10:805";
        }
        appReq = Api.getInstance().createService(baseUrl, AppReq.class);
    }

    public AppReq getAppReq() {
        return appReq;
    }

    public boolean isBackupServer() {
        return TextUtils.equals(baseUrl, "http://203.0.113.10:805");
    }

}
