/*
 * Posts one feedback entry to the server and reports the outcome to the view. submitFeedback signs
 * the request, runs it on the IO scheduler and delivers the result on the main thread. The request
 * is tied to the view's lifecycle. The subscriber's onSuccess or onFailure forwards to
 * onSubmitSuccess or onSubmitFailed.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.feedback;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedbackPresenter extends BasePresenter<IFeedbackContract.IView> implements IFeedbackContract.IPresenter {

    public void submitFeedback(String token, String content, String feedbackType) {
        // The signature covers exactly the five values passed to insertFeedback below, so adding
        // or renaming a request argument means changing this map in the same way.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "insertFeedback");
        params.put("token", token);
        params.put("opinionContent", content);
        params.put("type", feedbackType);
        String sign = SecurityUtil.signParams(params);
        ApiManager.getInstance().getAppReq().insertFeedback("1", "insertFeedback", token, content, feedbackType, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onSubmitSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onSubmitFailed(code, msg);
                    }
                });
    }
}
