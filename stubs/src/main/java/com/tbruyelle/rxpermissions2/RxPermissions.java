package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served by the registry).
 * It asks the platform for each permission's state and emits it: a permission the platform has not
 * granted reads as denied, with the platform's answer on whether to explain it. No system dialog
 * is shown.
 */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(name -> new Permission(name,
                ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED,
                ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
    }

    /** One state for all: granted when each is, to be explained when any denied one is. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().toObservable().map(all -> {
            boolean granted = true, explain = false;
            for (Permission p : all) {
                granted &= p.granted;
                explain |= !p.granted && p.shouldShowRequestPermissionRationale;
            }
            return new Permission(String.join(", ", permissions), granted, explain);
        });
    }
}
