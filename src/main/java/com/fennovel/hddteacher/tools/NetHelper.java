/*
 * Reports network availability changes to one listener, through a connectivity broadcast receiver
 * below Lollipop and a ConnectivityManager network callback from Lollipop on. register and
 * unregister choose the same mechanism by SDK level, so they belong in pairs from the same owner.
 * Both paths read the listener field when an event arrives, so setOnNetworkChangeListener can be
 * called at any time. Each event passes true for an available network and false otherwise.
 */
package com.fennovel.hddteacher.tools;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

public class NetHelper {
    public Context context;
    public IOnNetworkChangeListener listener;
    public ConnectivityManager connectivityManager;
    public NetworkChangeReceiver receiver;

    public NetHelper(@NonNull Context context) {
        this.context = context;

        // May be null; the network-callback methods then do nothing.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);

            if (listener != null) { listener.onNetworkChanged(true); }
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);

            if (listener != null) { listener.onNetworkChanged(false); }
        }
    };

    public final void registerReceiver() {
        // The receiver is created once and reused across registrations.
        if (receiver == null) {
            receiver = new NetworkChangeReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each call registers the receiver again; unregisterReceiver removes it and drops the
        // reference.
        context.registerReceiver(receiver, intentFilter);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void registerNetworkCallback() {
        if (connectivityManager != null) {
            // A request with no added criteria.
            NetworkRequest request = new NetworkRequest.Builder().build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    public void unregister() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 取消注册广播接收器
            unregisterReceiver();
        } else {
            // 取消注册网络变化回调方法
            unregisterNetworkCallback();
        }
    }

    public final void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);

            receiver = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void unregisterNetworkCallback() {
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    public void setOnNetworkChangeListener(IOnNetworkChangeListener listener) {
        this.listener = listener;
    }

    public void register() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 注册广播接收器
            registerReceiver();
        } else {
            // 注册网络回调方法
            registerNetworkCallback();
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the active network on each broadcast; no active network, an unavailable one or
            // a missing manager all report false.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if (listener != null) { listener.onNetworkChanged(true); }
                } else {
                    if (listener != null) { listener.onNetworkChanged(false); }
                }
            } else {
                if (listener != null) { listener.onNetworkChanged(false); }
            }
        }
    }

    // 网络状态监听
    public interface IOnNetworkChangeListener {
        void onNetworkChanged(boolean isNetworkAvailable);
    }
}
