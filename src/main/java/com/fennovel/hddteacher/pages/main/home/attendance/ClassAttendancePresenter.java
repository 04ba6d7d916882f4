/*
 * Sends the screen's two remote requests, the teaching-class list and the paged attendance list,
 * and passes each result to the view callback that matches it. Each method builds a parameter map
 * holding every value the call sends, computes a sign from it with SecurityUtil, and calls the API
 * with the same values and that sign. The request runs on the io scheduler and the result comes
 * back on the Android main thread. The stream is bound to the view's lifecycle, so nothing is
 * delivered once that lifecycle has ended.
 */
package com.fennovel.hddteacher.pages.main.home.attendance;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.AttendanceBean;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级考勤列表
 */
public class ClassAttendancePresenter extends BasePresenter<IClassAttendanceView.IView> implements IClassAttendanceView.IPresenter {

    /** 加载班级列表 */
    public void loadClassList(String token) {
        // The map holds the same values as the call's arguments below. Any parameter added to the
        // call must also go into the map before signing, or the sign is computed over a different
        // set of values.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "selectTeachingClassList");
        params.put("token", token);
        String sign = SecurityUtil.signParams(params);

        ApiManager.getInstance().getAppReq().selectTeachingClassList("1", "selectTeachingClassList", token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<TeachClassBean>>() {
                    @Override
                    public void onSuccess(List<TeachClassBean> beans) {
                        // The view decides here, based on its firstLoad flag, whether this list
                        // sets the default class or fills the chooser.
                        getView().onClassListLoaded(beans);
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        getView().onClassListError(error, msg);
                    }
                });
    }

    /** 加载考勤列表 */
    public void loadAttendanceList(String token, String classId, String name, String days, String type, int page) {
        // Each list query is signed over its filters and page. For example, page 3 sends pageNum
        // "3" with pageSize "20" both in the map and in the call.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getAlarmListByClassId");
        params.put("token", token);
        params.put("classId", classId);
        params.put("studentName", name);
        params.put("type", type);
        params.put("days", days);
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        String sign = SecurityUtil.signParams(params);

        // The page size of "20" appears in both the map and the call, so a change to one must be
        // made to the other.
        ApiManager.getInstance().getAppReq().getAlarmListByClassId("1", "getAlarmListByClassId", token, classId, name, type, days, String.valueOf(page), "20", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<AttendanceBean>>() {

                    @Override
                    public void onSuccess(List<AttendanceBean> beans) {
                        getView().onAttendanceListLoaded(beans);
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        // The error code is passed through unchanged, because the view compares it
                        // with HttpStatus.EMPTY_LIST to decide between the empty view and the end
                        // of paging.
                        getView().onAttendanceListError(error, msg);
                    }
                });
    }

}
