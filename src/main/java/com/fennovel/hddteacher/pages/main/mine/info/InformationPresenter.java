/*
 * Fetches the signed-in teacher's profile and uploads a new teacher photo, each as one app API
 * request obtained through ApiManager. Both methods run the call on the IO scheduler, deliver
 * results on the Android main thread, bind the stream with the view's lifecycleTransformer, and
 * pass AppRemoteSubscriber's success or failure to the matching view callback. A view must be
 * attached before either method is called, because getView() is used while the stream is built.
 */
package com.fennovel.hddteacher.pages.main.mine.info;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InformationPresenter extends BasePresenter<IInformationContract.IView> implements IInformationContract.IPresenter {
    public void loadInformation(String token) {
        // The map is only used to compute the sign. Its values must match the literal arguments
        // given to getTeacherInfo below, so a change to the version, method name or token belongs
        // in both places.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("ver", "1");
        mParams.put("method", "getByTeacherUserId");
        mParams.put("token", token);
        String sign = SecurityUtil.signParams(mParams);
        ApiManager.getInstance().getAppReq().getTeacherInfo("1", "getByTeacherUserId", token, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getView().lifecycleTransformer())
                .subscribe(new AppRemoteSubscriber<TeacherBean>() {
                    @Override
                    public void onSuccess(TeacherBean bean) {
                        getView().onTeacherLoaded(bean);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        getView().onLoadFailed(errorCode, msg);
                    }
                });
    }

    public void uploadPhoto(String token, String filename, byte[] photoData) {
        // Each plain field travels as its own text/plain multipart part, and no sign is built for
        // this request.
        RequestBody version = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody method = RequestBody.create(MediaType.parse("text/plain"), "uploadTeacherPhoto");
        RequestBody accessToken = RequestBody.create(MediaType.parse("text/plain"), token);

        MultipartBody.Part photoPart = MultipartBody.Part.createFormData(
                "photoFile",
                filename,
                RequestBody.create(MediaType.parse("image/*"), photoData));

        ApiManager.getInstance().getAppReq().uploadTeacherPhoto(version, method, accessToken, photoPart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getView().lifecycleTransformer())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onUploadSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        getView().onUploadFailed(errorCode, msg);
                    }
                });
    }
}
