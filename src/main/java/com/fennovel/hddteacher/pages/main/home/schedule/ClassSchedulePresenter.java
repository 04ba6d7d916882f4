/*
 * Sends the schedule page's two requests, for the teacher's classes and for one class's schedule.
 * Each builds a map of ver, method and token (and classId for the schedule), signs it with
 * SecurityUtil.signParams, and sends the same values plus the signature through ApiManager's
 * request interface. The work runs on an io thread, and results arrive on the main thread, bound
 * to the view's lifecycle. AppRemoteSubscriber's onFailure and onSuccess pass the result code and
 * message, or the data, unchanged to the matching IView method.
 */
package com.fennovel.hddteacher.pages.main.home.schedule;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.ClassScheduleBean;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class schedule
 *
 */
public class ClassSchedulePresenter extends BasePresenter<ClassScheduleContract.IView> implements ClassScheduleContract.IPresenter {

    /**
     * The token may be null if none was stored; it is put into the map and the request as given.
     */
    public void loadTeachClasses(String token) {
        Map<String, String> params = new HashMap<>();
            params.put("ver", "1");
            params.put("method", "selectTeachingClassList");
            params.put("token", token);

        // The map is used only to compute the signature; the request itself takes the values as
        // separate arguments.
        String signature = SecurityUtil.signParams(params);
        // compose with getView().bindLifecycle() ties the stream to the activity's lifecycle, so
        // no callback reaches the view after that lifecycle ends.
        ApiManager.getInstance().getAppReq()
                .selectTeachingClassList("1", "selectTeachingClassList", token, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<TeachClassBean>>() {
                    @Override
                    public void onFailure(int resultCode, String resultMsg) {
                        // The activity compares this code with HttpStatus.EMPTY_LIST to tell an
                        // empty list from a failure.
                        getView().onTeachClassError(resultCode, resultMsg);
                    }

                    @Override
                    public void onSuccess(List<TeachClassBean> data) {
                        // The list is passed as received; the activity's first-load path calls
                        // isEmpty on it.
                        getView().onClassListLoaded(data);
                    }
                });
    }

    /**
     * Same shape as loadTeachClasses, with classId added both to the signed map and to the
     * request.
     */
    public void loadClassSchedule(String token, String classId) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getClassTable");
        params.put("token", token);
        params.put("classId", classId);

        // Signed over four entries, so the classId sent in the request is covered by the
        // signature.
        String signature = SecurityUtil.signParams(params);
        ApiManager.getInstance().getAppReq()
                .getClassTable("1", "getClassTable", token, classId, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<ClassScheduleBean>>() {
                    @Override
                    public void onFailure(int resultCode, String resultMsg) {
                        // An EMPTY_LIST code here makes the activity show the empty schedule view
                        // instead of the error page.
                        getView().onScheduleError(resultCode, resultMsg);
                    }

                    @Override
                    public void onSuccess(List<ClassScheduleBean> data) {
                        getView().showClassSchedule(data);
                    }
                });
    }
}
