package com.fennovel.hddteacher.pages.main.home.homework.read;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.NoticeStudentBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadOrUnreadPresenter extends BasePresenter<ReadOrUnReadContract.IView> implements ReadOrUnReadContract.IPresenter {

    // 查询未读家长列表
    public void queryUnreadStudents(String token,String noticeId) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "selectStudentByReadFlag");
        params.put("token", token);
        params.put("noticeId", noticeId);
        params.put("readFlag", "\u5426");
        // The signature is computed over all five parameters including the token and readFlag.
        String sign = SecurityUtil.signParams(params);
        ApiManager.getInstance().getAppReq().selectStudentByReadFlag("1", "selectStudentByReadFlag", token, noticeId, "\u5426", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<NoticeStudentBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showUnreadError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<NoticeStudentBean> data) {
                        // Null entries are dropped so the adapter and the count on the tab only
                        // see real students.
                        data.removeAll(Collections.singleton(null));
                        getView().showUnreadList(data);
                    }
                });
    }

    // 单纯的查询已读家长数量，根据需要显示已读相关界面
    public void queryReadStudents(String token,String noticeId) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "selectStudentByReadFlag");
        params.put("token", token);
        params.put("noticeId", noticeId);
        params.put("readFlag", "\u662f");
        String sign = SecurityUtil.signParams(params);
        // Work runs on a background scheduler and results come back on the Android main thread,
        // where the view is updated.
        ApiManager.getInstance().getAppReq().selectStudentByReadFlag("1", "selectStudentByReadFlag", token, noticeId, "\u662f", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<NoticeStudentBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().showReadError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<NoticeStudentBean> data) {
                        data.removeAll(Collections.singleton(null));
                        getView().showReadList(data);
                    }
                });
    }

}
