/*
 * Runs the student name search for a class and sends its outcome to the view. searchStudent signs
 * the request parameters, makes the call on an IO thread, delivers results on the main thread, and
 * passes success to showSearchResult and failure to showError.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.search;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.SearchBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<ISearchView.IView> implements ISearchView.IPresenter {

    public void searchStudent(String token, String classId, String studentName) {
        String ver = "1";
        String method = "selectStudentByName";
        // The map holds exactly the five values passed to selectStudentByName, and the signature
        // is computed over it; a parameter changed or added in the request must change here too,
        // or the signature will not match what is sent.
        Map<String, String> params = new HashMap<>();
        params.put("ver", ver);
        params.put("method", method);
        params.put("token", token);
        params.put("classId", classId);
        params.put("studentName", studentName);
        String signMsg = SecurityUtil.signParams(params);
        ApiManager.getInstance().getAppReq().selectStudentByName(ver, method, token, classId, studentName, signMsg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<SearchBean>>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().showError(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(List<SearchBean> response) {
                        getView().showSearchResult(response);
                    }
                });
    }
}
