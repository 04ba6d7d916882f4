/*
 * Base subscriber that shows an optional dialog for the life of a subscription and dismisses it on
 * completion or error. Callers set context, dialog and cancelable before subscribing, because
 * onStart reads them.
 */
package com.fennovel.network;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.CallSuper;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * <p>描述：住址观察者,处理本地订阅引起的特殊情况</p>
 */
public abstract class LocalSubscriber<T> extends ResourceSubscriber<T> {

    public Context context;
    public Dialog dialog;
    public boolean cancelable;

    @Override
    public void onStart() {
        // The base onStart requests Long.MAX_VALUE items; skipping it would leave nothing
        // requested from the stream.
        super.onStart();
        if(dialog != null){
            dialog.show();
            if(cancelable){
                //点击空白取消订阅
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog, by tapping outside it or pressing back, disposes
                        // the subscription so no further callbacks arrive.
                        if (!isDisposed()) {
                            dispose();
                        }
                    }
                });
            }
        }
    }

    /**
     * Subclasses that override onComplete must call super, or the dialog stays shown.
     */
    @CallSuper
    @Override
    public void onComplete() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable t) {
        dismissDialog();
    }

    public void dismissDialog(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }


    public boolean isNetworkAvailable() {
        boolean available = true;
        // Without a context the network is assumed to be available.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            available = info != null && info.isAvailable();
        }
        return available;
    }

}
