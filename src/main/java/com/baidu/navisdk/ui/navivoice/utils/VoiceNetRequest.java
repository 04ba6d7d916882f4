/*
 * Wraps HttpCenter GET and POST calls to the voice service, adding device, version, city and
 * signature fields from buildCommonParams to the caller's parameters. A transport failure passes
 * the raw body to onFailure. A delivered response goes through handleResponse, which reads the
 * JSON errno and hands only the data field to onSuccess when errno is 0. publishVoice and
 * cancelPublishVoice turn the outcome into PublishResult messages on the MessageBus. reportVoice
 * builds its own parameters, without the common set or signature, and passes the raw response
 * straight to its callback.
 */
package com.baidu.navisdk.ui.navivoice.utils;

import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.model.LocationModel;
import com.baidu.navisdk.module.cloudconfig.ParamSignUtils;
import com.baidu.navisdk.ui.navivoice.model.PublishResult;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PackageUtils;
import com.baidu.navisdk.util.http.HttpUrlManager;
import com.baidu.navisdk.util.http.center.HttpCenter;
import com.baidu.navisdk.util.http.center.HttpParam;
import com.baidu.navisdk.util.http.center.HttpParamUtils;
import com.baidu.navisdk.util.http.center.HttpResponseHandler;
import com.baidu.navisdk.util.http.center.StringHttpParam;
import com.baidu.navisdk.vi.VDeviceAPI;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceNetRequest {


    public interface VoiceRequestCallback {
        /**
         * Through handleResponse, onSuccess receives the data field as text and onFailure the
         * whole response body.
         */
        public void onSuccess(String res);

        public void onFailure(String res);
    }

    /**
     * The HTTP status is passed on as-is.
     */
    public static void forwardResponse(VoiceRequestCallback callback, int statusCode, String res) {

        handleResponse(callback, statusCode, res);
    }

    public static void postRequest(String url, final VoiceRequestCallback callback, List<HttpParam> params) {


        HttpCenter.getInstance().post(url, buildCommonParams(params), new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, String res, Throwable throwable) {
                // On a transport failure the raw body goes to onFailure unparsed.
                if (callback != null)
                    callback.onFailure(res);
            }

            @Override
            public void onSuccess(int statusCode, String res) {
                forwardResponse(callback, statusCode, res);
            }
        }, null);

    }

    public static void getRequest(String url, VoiceRequestCallback callback) {
        // With no extra parameters, only the common set is sent.
        getRequest(url, callback, null);
    }

    public static void getRequest(String url, final VoiceRequestCallback callback, List<HttpParam> params) {
        HttpCenter.getInstance().get(url, buildCommonParams(params), new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, String res, Throwable throwable) {
                if (callback != null)
                    callback.onFailure(res);
            }

            @Override
            public void onSuccess(int statusCode, String res) {
                forwardResponse(callback, statusCode, res);
            }
        }, null);
    }

    public static void handleResponse(VoiceRequestCallback callback, int httpStatusCode, String res) {
        LogUtil.e("VoiceNetRequest", res);
        int errno = -1;
        try {
            JSONObject jObj = new JSONObject(res);
            // A body that is not JSON, or lacks an integer errno, leaves errno at -1 and counts as
            // a failure.
            errno = jObj.getInt("errno");
        } catch (JSONException e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("VoiceNetRequest", "errno ! " + e.toString());
                e.printStackTrace();
            }
            errno = -1;
        }
        if (callback != null) {
            if (errno == 0) {
                String resonseString = null;
                try {
                    // optString returns the data value as text, so {"errno":0,"data":{"a":1}}
                    // yields {"a":1}. A missing data field gives an empty string.
                    resonseString = new JSONObject(res).optString("data");
                } catch (JSONException e) {
                    LogUtil.e("VoiceNetRequest", "e = " + e.toString());
                }
                callback.onSuccess(resonseString);
            } else {
                // Any non-zero errno passes the whole body, not only its data field, to onFailure.
                callback.onFailure(res);
            }
        }
    }

    public static HashMap<String, String> buildCommonParams(List<HttpParam> params) {
        // A new list, so the caller's list is not modified; the caller's parameters come first.
        List<HttpParam> list = new ArrayList<HttpParam>();
        try {
            if (params != null)
                list.addAll(params);
            list.add(new StringHttpParam("os", "0"));
            // Values enter the list, and so the signature source, already URL-encoded as UTF-8.
            list.add(new StringHttpParam("osv", URLEncoder.encode(VDeviceAPI.getOsVersion(), "utf-8")));
            list.add(new StringHttpParam("sv", URLEncoder.encode(PackageUtils.getVersionName(), "utf-8")));
            list.add(new StringHttpParam("cuid", URLEncoder.encode(PackageUtils.getCuid(), "utf-8")));

            String cityName = LocationModel.getInstance().getCityName();
            // No city is known before the first location fix; the name then goes out empty.
            list.add(new StringHttpParam("city_name", URLEncoder.encode(cityName == null ? "" : cityName, "utf-8")));
            // Without a current city the id is sent as "0".
            int cityId = 0;
            if (LocationModel.getInstance().getCurrentCity() != null) {
                cityId = LocationModel.getInstance().getCurrentCity().cityId;
            }
            list.add(new StringHttpParam("cityid", URLEncoder.encode(cityId + "", "utf-8")));
            list.add(new StringHttpParam("mb", URLEncoder.encode("" + VDeviceAPI.getPhoneType(), "utf-8")));


            // The native layer signs every parameter so far, the caller's included. The sign is
            // added last so it is not part of its own source.
            String signSource = ParamSignUtils.buildSignSource(list);
            String sign = JNITrajectoryControl.sInstance.getUrlParamsSign(signSource);

            list.add(new StringHttpParam("sign", sign));
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException("VoiceNetRequest", e);
                e.printStackTrace();
            }
        }

        return HttpParamUtils.toMap(list);
    }


    /**
     * 发布预约
     *
     * @param voiceId
     * @param categoryId
     */
    public static void publishVoice(final String voiceId, final int categoryId) {
        // Sent with the common parameters, and the outcome is broadcast rather than returned.
        List<HttpParam> params = new ArrayList<HttpParam>();
        params.add(new StringHttpParam("id", voiceId));
        params.add(new StringHttpParam("category_id", String.valueOf(categoryId)));
        postRequest(HttpUrlManager.getInstance().getUrl("voicePublish"), new VoiceRequestCallback() {

            @Override
            public void onSuccess(String res) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("VoiceNetRequest", "publishVoice(), data = " + res);
                }
                // A second argument of true marks a publish, and the third is the outcome. A
                // failure also carries the raw response.
                MessageBus.getInstance().post(new PublishResult(voiceId, true, true));
            }


            @Override
            public void onFailure(String res) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("VoiceNetRequest", "publishVoice(), responseString = " + res);
                }
                MessageBus.getInstance().post(new PublishResult(voiceId, true, false, res));
            }
        }, params);
    }

    /**
     * 取消发布预约
     *
     * @param voiceId
     */
    public static void cancelPublishVoice(final String voiceId) {
        List<HttpParam> params = new ArrayList<HttpParam>();
        params.add(new StringHttpParam("id", voiceId));
        postRequest(HttpUrlManager.getInstance().getUrl("voicePublishCancel"), new VoiceRequestCallback() {
            @Override
            public void onSuccess(String res) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("VoiceNetRequest", "publishCancelVoice(), data = " + res);
                }
                // Same message shape with false for a cancel. A failed cancel carries no response
                // text.
                MessageBus.getInstance().post(new PublishResult(voiceId, false, true));
            }

            @Override
            public void onFailure(String res) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("VoiceNetRequest", "publishCancelVoice(), responseString = " + res);
                }
                MessageBus.getInstance().post(new PublishResult(voiceId, false, false));
            }
        }, params);
    }

    /**
     * 请求举报接口
     *
     * @param voice
     * @param type
     * @param callback
     */
    public static void reportVoice(VoiceItem voice, String type, final VoiceRequestCallback callback) {
        // A null voice sends nothing and never calls the callback.
        if (voice == null) {
            return;
        }
        List<HttpParam> params = new ArrayList<HttpParam>();
        try {
            params.add(new StringHttpParam("appid", "YOUR_APP_ID"));
            params.add(new StringHttpParam("content", "语音广场举报"));
            params.add(new StringHttpParam("osvc", String.valueOf(PackageUtils.getVersionCode())));
            params.add(new StringHttpParam("appvn", PackageUtils.getVersionName()));
            params.add(new StringHttpParam("cuid", String.valueOf(PackageUtils.getCuid())));
            params.add(new StringHttpParam("os", "Android"));
            params.add(new StringHttpParam("pkgname", PackageUtils.getPackageName()));

            // The JSON extras carry the voice id, name and report type. If building them fails,
            // the request still goes out without extras.
            JSONObject json = new JSONObject();
            json.put("taskId", voice.getId());
            json.put("name", voice.getName());
            json.put("type", type);

            params.add(new StringHttpParam("extras", json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String urlString = "http://report.example/?m=Api&a=postMsg";
        // Not routed through buildCommonParams or handleResponse, so no common fields or sign are
        // added and the callback receives the raw body without an errno check.
        HttpCenter.getInstance()
                .post(urlString, HttpParamUtils.toMap(params), new HttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, String res) {
                        if (callback != null) {
                            callback.onSuccess(res);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String res, Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(res);
                        }

                    }
                }, null);
    }


}
