/*
 * Sends a homework or notice as one multipart request and reports the outcome to the attached
 * view. submitHomework wraps each text value in a text/plain part, adds fixed version and method
 * parts, and passes the image parts through as given. The request runs on an IO thread and answers
 * on the main thread. It is bound through the view's bindLifecycle transformer, so it ends with
 * the view.
 */
package com.fennovel.hddteacher.pages.main.home.homework.assign;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AssignPresenter extends BasePresenter<IAssignContract.IView>
        implements IAssignContract.IPresenter {

    /**
     * Every argument except imgs becomes a plain-text multipart part; token, type ("homework" or
     * "notice"), title, content, classId and receiverIds are all passed to RequestBody.create.
     */
    public void submitHomework(String token, String type, String title, String content, String classId, String receiverIds, MultipartBody.Part[] imgs) {
        // Version "1" and method name "addHomeworkNotice" are fixed parts sent with every
        // submission.
        RequestBody ver = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody method = RequestBody.create(MediaType.parse("text/plain"), "addHomeworkNotice");
        RequestBody newTitle = RequestBody.create(MediaType.parse("text/plain"), title);
        RequestBody newContent = RequestBody.create(MediaType.parse("text/plain"), content);
        RequestBody classid = RequestBody.create(MediaType.parse("text/plain"), classId);
        RequestBody studentIds = RequestBody.create(MediaType.parse("text/plain"), receiverIds);
        RequestBody kind = RequestBody.create(MediaType.parse("text/plain"), type);
        RequestBody accessToken = RequestBody.create(MediaType.parse("text/plain"), token);
        // The parts are positional arguments here, so their order must match the addHomeworkNotice
        // parameters. getView() is read at subscribe time, so a view must be attached first.
        ApiManager.getInstance().getAppReq()
                .addHomeworkNotice(ver, method, accessToken, kind, newTitle, newContent, classid, studentIds, imgs)
                .subscribeOn(Schedulers.io())  //定义请求时的线程
                .observeOn(AndroidSchedulers.mainThread())      //定义响应时的线程
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // observeOn puts this callback on the main thread, so the view can update
                        // widgets directly.
                        getView().onSubmitSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The server code and message go to the view unchanged.
                        getView().onSubmitError(code, msg);

                    }
                });


    }


}
