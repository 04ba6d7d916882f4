/*
 * Loads one student's attendance detail from the remote API and hands the result to the view. The
 * request parameters are collected into a map only to compute a signature, then sent again one by
 * one with that signature. The call runs on the IO scheduler, delivers on the main thread, and is
 * bound to the view's lifecycle, so results reach showDetail or showLoadError only while the view
 * is alive.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.detail;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.AttendanceDetailBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AttendanceDetailPresenter extends BasePresenter<IAttendanceDetailContract.IView>
        implements IAttendanceDetailContract.IPresenter {
    public void loadAttendanceDetail(String token, String classId, String studentId) {
        // The map is used only for signing; the same values are passed separately below, so any
        // new parameter must be added in both places or the signature will not match the request.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getAlarmListByStudentId");
        params.put("token", token);
        params.put("classId", classId);
        params.put("studentId", studentId);
        String signature = SecurityUtil.signParams(params);
        String version = "1";
        String method = "getAlarmListByStudentId";
        ApiManager.getInstance().getAppReq().getAlarmListByStudentId(version, method, token, classId, studentId, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<AttendanceDetailBean>() {
                    // Both callbacks pass the outcome straight to the view, which dismisses its
                    // loading dialog in either case.
                    @Override
                    public void onFailure(int errorCode, String errorText) {
                        getView().showLoadError(errorCode, errorText);
                    }
                    @Override
                    public void onSuccess(AttendanceDetailBean data) {
                        getView().showDetail(data);
                    }
                });
    }
}
