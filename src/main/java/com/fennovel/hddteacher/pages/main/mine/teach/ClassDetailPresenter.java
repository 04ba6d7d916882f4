/*
 * Fetches the students of one class and hands the outcome to the attached view. loadStudents signs
 * its parameters, runs the request on the IO scheduler and delivers the result on the main thread.
 * It then routes the result to showStudents or to showLoadError with the server's code and
 * message.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.StudentBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassDetailPresenter extends BasePresenter<ClassDetailContract.IView> implements ClassDetailContract.IPresenter {

    public void loadStudents(String token, String classId) {
        String ver = "1";
        String method = "selectStudentByClassId";
        // The map holds exactly the values passed to the request, because the signature is
        // computed over these four entries; a parameter added to the call but not here would leave
        // it outside the signature.
        Map<String, String> map = new HashMap<>();
        map.put("ver", ver);
        map.put("method", method);
        map.put("token", token);
        map.put("classId", classId);
        String sign = SecurityUtil.signParams(map);
        // The stream is composed with the view's lifecycle transformer after observeOn, so the
        // callbacks below stop once the activity reaches the bound lifecycle event.
        ApiManager.getInstance().getAppReq()
                .selectStudentByClassId(ver, method, token, classId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<StudentBean>>() {
                    @Override
                    public void onSuccess(List<StudentBean> studentList) {
                        getView().showStudents(studentList);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        getView().showLoadError(errorCode, errorMessage);
                    }
                });
    }
}
