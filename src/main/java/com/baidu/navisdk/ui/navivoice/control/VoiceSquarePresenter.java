/*
 * Loads the voice square index with a signed GET request and shows it together with the
 * controller's downloaded voice ids. requestSquareIndex ignores calls while isRequesting is set.
 * The flag is cleared on every outcome, either in the success handler or in onLoadFailed. A
 * response counts as loaded only when its JSON errno is 0; anything else, including text that is
 * not JSON, goes to the error view. The response is parsed twice, into squareData for display and
 * cachedData for containsInNet lookups.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.content.Context;

import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.model.LocationModel;
import com.baidu.navisdk.module.cloudconfig.ParamSignUtils;
import com.baidu.navisdk.ui.navivoice.abstraction.SquareView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceView;
import com.baidu.navisdk.ui.navivoice.model.VoiceSquareData;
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

public class VoiceSquarePresenter extends BasePresenter2 {

    public SquareView squareView;

    public boolean isRequesting = false;

    public VoiceSquareData cachedData;
    public VoiceSquareData squareData;

    /**
     * Used both for transport failures and for responses with a nonzero errno, so either way the
     * flag is cleared and the error view is shown.
     */
    private void onLoadFailed(String data) {
        isRequesting = false;
        LogUtil.e("voice_page-VoiceSquarePresenter", data);
        squareView.showError();
    }

    public void requestSquareIndex() {
        LogUtil.e("voice_page-VoiceSquarePresenter", "requesNet : isRequestNeting is " + isRequesting);
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        squareView.showLoading();
        HttpCenter.getInstance().get(HttpUrlManager.getInstance().getUrl("iceSquareIndex"), buildRequestParams(), new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String data) {
                isRequesting = false;
                LogUtil.e("voice_page-VoiceSquarePresenter", data);
                // Starting at -1 makes a missing errno, or a body that is not JSON, count as a
                // failure. For example, {"errno":2} and plain text both end in onLoadFailed.
                int errno = -1;
                try {
                    errno = new JSONObject(data).getInt("errno");
                } catch (JSONException e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("voice_page-VoiceSquarePresenter", "errno ! " + e.toString());
                        e.printStackTrace();
                    }
                }
                if (errno == 0) {
                    squareView.hideLoading();
                    squareData = VoiceSquareData.parse(data);
                    // cachedData is the copy that containsInNet checks ids against.
                    cachedData = VoiceSquareData.parse(data);
                    // The square is shown together with the controller's downloaded ids as they
                    // stand when this response arrives.
                    squareView.showSquare(squareData, getController().getDownloadedVoiceIds());
                } else {
                    onLoadFailed(data);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage, Throwable throwable) {
                onLoadFailed(errorMessage);
            }

        }, null);
    }


    /**
     * Returns false until the first successful load. Because a failed load never clears
     * cachedData, it afterwards answers from the most recent successful response.
     */
    public boolean containsInNet(String id) {
        if (cachedData == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-VoiceSquarePresenter", "containsInNet() error mDeepClone is null ");
            }
            return false;
        }
        return cachedData.contains(id);
    }


    /**
     * 判断语音是否在语音界面展现
     */
    public boolean containsInSquare(String id) {
        // Answers from the controller's downloaded state, not from any loaded square data.
        return getController().isVoiceDownloaded(id);
    }


    /**
     * init a HashMap for GET
     *
     */
    private HashMap<String, String> buildRequestParams() {
        // Each value is URL-encoded as UTF-8 before it is signed. If any step throws, adding stops
        // and the map holds only the parameters added so far, possibly without sign.
        List<HttpParam> attrs = new ArrayList<HttpParam>();
        try {
            attrs.add(new StringHttpParam("os", "0"));
            attrs.add(new StringHttpParam("osv", URLEncoder.encode(VDeviceAPI.getOsVersion(), "utf-8")));
            attrs.add(new StringHttpParam("sv", URLEncoder.encode(PackageUtils.getVersionName(), "utf-8")));
            attrs.add(new StringHttpParam("cuid", URLEncoder.encode(PackageUtils.getCuid(), "utf-8")));
            String cityName = LocationModel.getInstance().getCityName();
            // A null city name is sent as an empty string.
            attrs.add(new StringHttpParam("city_name", URLEncoder.encode(cityName == null ? "" : cityName, "utf-8")));
            // With no current city the id is 0, so cityid is sent as "0".
            int id = LocationModel.getInstance().getCurrentCity() != null ? LocationModel.getInstance().getCurrentCity().cityId : 0;
            attrs.add(new StringHttpParam("cityid", URLEncoder.encode("" + id, "utf-8")));
            attrs.add(new StringHttpParam("mb", URLEncoder.encode("" + VDeviceAPI.getPhoneType(), "utf-8")));
            // The sign source is built from all parameters added so far. sign is appended
            // afterwards, so it is not part of its own source.
            String signSource = ParamSignUtils.buildSignSource(attrs);
            attrs.add(new StringHttpParam("sign", JNITrajectoryControl.sInstance.getUrlParamsSign(signSource)));
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException("voice_page-VoiceSquarePresenter", e);
                e.printStackTrace();
            }
        }
        return HttpParamUtils.toMap(attrs);
    }


    /**
     * squareView is also handed to the superclass together with the shared voice view.
     */
    public VoiceSquarePresenter(Context context, SquareView squareView, VoiceView view) {
        super(context, view, squareView);
        this.squareView = squareView;
    }

}
