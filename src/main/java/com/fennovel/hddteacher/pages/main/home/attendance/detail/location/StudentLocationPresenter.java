/*
 * Fetches a student's device position from the app API and turns it into values for the location
 * screen. startPolling runs requestLocation at once and then every 20 seconds, sendImmediate asks
 * the device to report now, and stopPolling ends the interval. Each success is decoded by
 * notifyLocation into status, battery, fix-type and latest-time values, and then the raw bean goes
 * to showLocation. The nextIsTimed field is shared by send and poll: sendImmediate clears it, so
 * the following poll is reported as not timed.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.detail.location;

import android.text.TextUtils;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.LocationBean;
import com.fennovel.hddteacher.tools.utils.DateUtil;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StudentLocationPresenter extends BasePresenter<IStudentLocationContract.IView> implements IStudentLocationContract.IPresenter {
    private Disposable refreshDisposable;
    /**
     * False means the next tick counts as user-driven. It is set true after each tick and cleared
     * by sendImmediate.
     */
    private boolean nextIsTimed = false;

    // Requests the location immediately and then every 20 seconds
    public void startPolling(String imei, String token) {
        // Ticks move to the main thread before doOnNext, so nextIsTimed is read and written only
        // there; the lifecycle transformer ends the chain with the activity, and stopPolling can
        // end it sooner.
        refreshDisposable = Flowable.interval(0L, 20L, TimeUnit.SECONDS)
                .compose(getView().provideLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(v -> {
                    requestLocation(imei, token, nextIsTimed);
                    // The flag is set after the call, so the very first tick and the tick after a
                    // sendImmediate pass false, and later ticks pass true.
                    nextIsTimed = true;
                })
                .subscribe();
    }

    public void requestLocation(String imei, String token, boolean isTimingFresh) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getLocationInfo");
        params.put("token", token);
        params.put("imei", imei);
        // The signature covers the same four values sent in the request, so the map entries must
        // stay in step with the getLocationInfo arguments.
        String signStr = SecurityUtil.signParams(params);
        ApiManager.getInstance().getAppReq()
                .getLocationInfo("1", "getLocationInfo", token, imei, signStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().provideLifecycle())
                .subscribe(new AppRemoteSubscriber<LocationBean>() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                        getView().showError(errorCode, message, isTimingFresh);
                    }

                    @Override
                    public void onSuccess(LocationBean locationBean) {
                        if (locationBean != null) {
                            notifyLocation(locationBean);
                            getView().showLocation(locationBean, isTimingFresh);
                        } else {
                            // An empty body is reported as error code 0 with no message, which the
                            // view shows as its empty-location text.
                            getView().showError(0, "", isTimingFresh);
                        }
                    }
                });
    }

    public void stopPolling() {
        // The null and isDisposed checks let onPause and onDestroy both call this with no effect
        // once polling has stopped.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
    }

    private void notifyLocation(LocationBean locationBean) {
        String name = locationBean.getName();
        String statusStr = locationBean.getStatus();
        String batteryStr = locationBean.getElectricity();
        String locationStr = locationBean.getPosType();
        String address = locationBean.getAddr();
        String time = pickLatestTime(locationBean.getGpsTime(), locationBean.getHbTime(), locationBean.getOtherPosTime());

        // Status text is matched without regard to case: offline gives 1, online gives 2, and
        // anything else or empty stays 0.
        int status = 0;
        if (!TextUtils.isEmpty(statusStr)) {
            if (statusStr.equalsIgnoreCase("offline")) {
                status = 1;
            } else if (statusStr.equalsIgnoreCase("online")) {
                status = 2;
            }
        }

        int battery = 0;
        // An empty electricity value counts as 0 percent, which lands in the lowest bucket.
        if (TextUtils.isEmpty(batteryStr)) {
            batteryStr = "0";
        }
        // The parsed percentage is shown as is, while the bucket below becomes the icon level.
        // Each bucket is the upper bound of its range; for example, 30 gives 50, 10 gives 10 and
        // 76 gives 100.
        int batteryLeft = Integer.parseInt(batteryStr);
        // Bucket the battery percentage into the image levels of the battery icon
        if (batteryLeft <= 10) {
            battery = 10;
        } else if (batteryLeft <= 25) {
            battery = 25;
        } else if (batteryLeft <= 50) {
            battery = 50;
        } else if (batteryLeft <= 75) {
            battery = 75;
        } else {
            battery = 100;
        }

        int location = 0;
        // Fix types gps, wifi and lbs map to 1, 2 and 3 without regard to case; any other value
        // stays 0, which the view shows as blank.
        if (!TextUtils.isEmpty(locationStr)) {
            if (locationStr.equalsIgnoreCase("gps")) {
                location = 1;
            } else if (locationStr.equalsIgnoreCase("wifi")) {
                location = 2;
            } else if (locationStr.equalsIgnoreCase("lbs")) {
                location = 3;
            }
        }

        getView().showLocationInfo(name, status, location, time, address, battery, batteryLeft);
    }

    // Returns whichever of the three time strings is the most recent
    private String pickLatestTime(String gpsTime, String hbTime, String otherTime) {
        // Empty strings count as 0 millis, so any parsed time beats them.
        long gps = 0, hb = 0, other = 0;
        if (!TextUtils.isEmpty(gpsTime)) {
            gps = DateUtil.parseToMillis("yyyy-MM-dd HH:mm:ss", gpsTime);
        }
        if (!TextUtils.isEmpty(hbTime)) {
            hb = DateUtil.parseToMillis("yyyy-MM-dd HH:mm:ss", hbTime);
        }
        if (!TextUtils.isEmpty(otherTime)) {
            other = DateUtil.parseToMillis("yyyy-MM-dd HH:mm:ss", otherTime);
        }

        long latest = Math.max(Math.max(gps, hb), other);
        // Ties resolve in the order GPS, heartbeat, other, and if all three are empty the empty
        // GPS string is returned; for example, gps 1000, hb 3000 and other 0 give hbTime.
        if (latest == gps) {
            return gpsTime;
        } else if (latest == hb) {
            return hbTime;
        } else {
            return otherTime;
        }
    }

    public void sendImmediate(String token, String imei) {
        // The flag is cleared before the request, so the next poll tick, not this call, recenters
        // the map; this request only confirms the send.
        nextIsTimed = false;
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "sendImmediateLocation");
        params.put("token", token);
        params.put("imei", imei);
        String signStr = SecurityUtil.signParams(params);
        ApiManager.getInstance().getAppReq()
                .sendImmediateLocation("1", "sendImmediateLocation", token, imei, signStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(getView().provideLifecycle())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Success only closes the loading dialog; the new position is seen on a
                        // later poll.
                        getView().hideLoading();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        getView().onSendFailed(errorCode, message);
                    }
                });
    }
}
