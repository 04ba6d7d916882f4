/*
 * Asks the user to turn on GPS from an Android activity. showGpsSettingDialog builds a two-button
 * dialog on the first call, caches it in gpsDialog and shows it on every call. The first button
 * opens the system location-source settings, and the second only shows a toast saying GPS is
 * needed for navigation. The method is synchronized, so two concurrent callers cannot both create
 * a dialog.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;

public class LocationController {

    public Activity activity;
    public BNDialog gpsDialog;

    public synchronized void showGpsSettingDialog() {
        // No dialog is shown when no activity is set or the activity is finishing, because showing
        // a dialog needs a live window.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            if (gpsDialog == null) {
                gpsDialog = new BNDialog(activity);

                gpsDialog.setTitleText("提示").setContentMessage("GPS未开启，是否马上设置？")
                        .setFirstBtnText("设置").setFirstBtnTextColorHighLight()
                        .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        try {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 4099 lets the activity identify the result in
                            // onActivityResult; if the settings screen cannot be started, a toast
                            // reports that GPS setup failed.
                            activity.startActivityForResult(intent, 4099);
                        } catch (Exception e) {
                            LogUtil.e("", e.toString());
                            TipTool.onCreateToastDialog(activity,
                                    "打开GPS设置失败，请确认你的手机是否支持GPS定位功能。");

                        }

                    }
                }).setSecondBtnText("取消").setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        TipTool.onCreateToastDialog(activity,
                                "只有在开启GPS后才可以正常导航，请开启GPS!");
                    }
                });
            }

            gpsDialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is swallowed, and it is logged only
            // when logging is on.
            if (LogUtil.LOGGABLE) {
                LogUtil.e("LightNaviLocationController", "showGPSSettingDialog Exception->"
                        + e.toString());
                LogUtil.printException("LightNaviLocationController", e);
            }
        }
    }
}
