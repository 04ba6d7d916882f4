/*
 * Sets up the app at process start. It records the static instance, then sets up storage, toasts
 * and page-state callbacks, and configures the network singleton with this object as both
 * converter factory and interceptor. The map SDK starts only once the stored consent flag is true.
 * Logging out clears the stored tokens and leaves only the login screen.
 */
package com.fennovel.hddteacher;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.Utils;
import com.fennovel.hddteacher.callback.EmptyCallback;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.net.AppResponseBodyConverter;
import com.fennovel.hddteacher.pages.start.login.LoginActivity;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.listener.MyConverterAdapterListener;
import com.fennovel.listener.MyInterceptorListener;
import com.fennovel.network.Api;
import com.fennovel.network.NetResponseBodyConverter;
import com.kingja.loadsir.core.LoadSir;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TeacherApplication extends Application implements MyConverterAdapterListener, MyInterceptorListener {

    /**
     * Stays null until onCreate assigns it.
     */
    public static TeacherApplication instance;
    /**
     * Set to true only by initBaiduMap and never reset.
     */
    public static boolean sdkInitialized = false;


    public static TeacherApplication getInstance() {
        return instance;
    }

    @Override
    public <T> NetResponseBodyConverter<T> createConverter(Gson gson, TypeAdapter<T> adapter) {
        // The network layer calls this, through the listener set in onCreate, to build every
        // response-body converter.
        return new AppResponseBodyConverter<>(gson, adapter);
    }

    public void initBaiduMap() {
        // Also callable after startup, once the user agrees, because onCreate skips it without
        // consent.
        SDKInitializer.initialize(this);
        sdkInitialized = true;
    }


    public void clearSession() {
        // 清除sp数据
        Hawk.delete("token");
        Hawk.delete("refreshToken");
        Hawk.delete("userId");
        // 尝试关闭Activity
        ActivityUtils.startActivity(LoginActivity.class);
        ActivityUtils.finishOtherActivities(LoginActivity.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so any later initializer that calls getInstance gets a non-null value.
        instance = this;
        Utils.init(this);
        // 持久化储存
        Hawk.init(this).build();
        ToastUtil.init(this);
        LoadSir.Builder builder = LoadSir.beginBuilder();
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new EmptyCallback());
        builder.addCallback(new LoadingCallback());
        builder.commit();
        // 初始化网络层配置
        Api api = Api.getInstance();
        api.attachContext(this);
        api.initClient();
        api.setConverterListener(this);
        api.addInterceptor(this);
        // Runs last, after the converter listener and interceptor are registered.
        api.build();
        // A missing key gives false, so a fresh install skips the map SDK.
        boolean isAgree = Hawk.contains("isAgree")?Hawk.get("isAgree",false):false;
        if(isAgree) {
            initBaiduMap();
        }
    }

    /**
     * Performs the same steps as clearSession.
     */
    public void logout() {
        // 清除sp数据
        Hawk.delete("token");
        Hawk.delete("refreshToken");
        Hawk.delete("userId");
        // 尝试关闭Activity
        ActivityUtils.startActivity(LoginActivity.class);
        ActivityUtils.finishOtherActivities(LoginActivity.class);
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging, so the null response is never returned and callers still see
            // the failure.
            throw e;
        }
        return response;
    }
}
