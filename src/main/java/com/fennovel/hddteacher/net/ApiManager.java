/*
 * Holds the single AppReq service and switches it between the main and the backup server. Each
 * switch rebuilds the service through Api.createService against the new base URL.
 */
package com.fennovel.hddteacher.net;

import android.text.TextUtils;

import com.fennovel.network.Api;

public class ApiManager {

    /**
     * The main and backup server addresses: the Java system properties hddteacher.api.main and
     * hddteacher.api.backup where set (runs and tests point them at this machine), else the given ones.
     */
    public String mainUrl = System.getProperty("hddteacher.api.main", "http://main-server.example:8890");
    public String backupUrl = System.getProperty("hddteacher.api.backup", "http://203.0.113.10:805");

    /**
     * Field initializers run before the constructor body, so the first service is always built
     * against the main URL.
     */
    public String baseUrl = mainUrl;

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
        if (!TextUtils.equals(baseUrl, mainUrl)) {
            baseUrl = mainUrl;
        }
        // The service is rebuilt even when the URL did not change. Callers still holding the old
        // AppReq keep using it, so requests should fetch getAppReq() each time.
        appReq = Api.getInstance().createService(baseUrl, AppReq.class);
    }

    /**
     * 切换备用服务器
     */
    public void useBackupServer() {
        if (!TextUtils.equals(baseUrl, backupUrl)) {
            baseUrl = backupUrl;
        }
        appReq = Api.getInstance().createService(baseUrl, AppReq.class);
    }

    public AppReq getAppReq() {
        return appReq;
    }

    public boolean isBackupServer() {
        return TextUtils.equals(baseUrl, backupUrl);
    }

}
