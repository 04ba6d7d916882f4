/*
 * Static helpers for truck navigation: two confirmation dialogs that send the user to system
 * settings for overlay or write-settings permission, pass-throughs to the plate manager and the
 * navigation settings module, and distance formatting. The distance helpers round a raw value to
 * tenths of a kilometre and render it with no trailing zeros.
 */
package com.baidu.navisdk.module.trucknavi;

import android.app.Activity;
import android.content.res.Resources;

import com.baidu.navisdk.NaviUtils;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.trucknavi.logic.plate.TruckPlateManager;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.ActivityLauncher;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.text.DecimalFormat;

public final class  TruckUtil {

    /**
     * Returns null without building anything if the activity is null or finishing; otherwise the
     * dialog is returned even when showing it failed, so callers can keep or dismiss it.
     */
    public static BNDialog showOverlayPermissionDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Resources resources = JarUtils.getResources();
            BNDialog dialog = new BNDialog(activity);
            dialog.setContentMessage(resources.getString(R.string.nsdk_string_rg_float_dialog_description));
            dialog.setFirstBtnText(resources.getString(R.string.nsdk_string_rg_float_dialog_cancle));
            dialog.setSecondBtnTextColorHighLight();
            dialog.setSecondBtnText(resources.getString(R.string.nsdk_string_rg_float_dialog_ok));
            dialog.setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                public void onClick() {
                    // The second button opens the system screen where the user grants drawing over
                    // other apps.
                    NaviUtils.startSettingsAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                }
            });
            if (activity != null) {
                // The activity can begin finishing between the first check and show, so the state
                // is rechecked and any exception from show is caught and logged instead of
                // crashing.
                try {
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception ex) {
                    LogUtil.e("TruckUtil", "showOpenOverlyPermissonDialog dialog show failed because activity is NOT running!");
                }
            }

            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Mirrors showOverlayPermissionDialog with power-save texts; its second button asks for
     * permission to modify system settings.
     */
    public static BNDialog showWriteSettingDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Resources resources = JarUtils.getResources();
            BNDialog dialog = new BNDialog(activity);
            dialog.setContentMessage(resources.getString(R.string.nsdk_string_power_save_mode_dialog_content));
            dialog.setFirstBtnText(resources.getString(R.string.nsdk_string_power_save_mode_dialog_cancel));
            dialog.setSecondBtnTextColorHighLight();
            dialog.setSecondBtnText(resources.getString(R.string.nsdk_string_power_save_mode_dialog_ok));
            dialog.setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                public void onClick() {
                    ActivityLauncher.requestWriteSettings(activity, 4101);
                }
            });
            if (activity != null) {
                try {
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception ex) {
                    LogUtil.e("TruckUtil", "showRequestWriteSettingDialog dialog show failed because activity is NOT running!");
                }
            }

            return dialog;
        } else {
            return null;
        }
    }


    public static String getPlateNumber() {
        return TruckPlateManager.getInstance().getPlateNumber();
    }


    /**
     * Delegates straight to NaviUtils; the meaning of module 3 lives there.
     */
    public static void openNaviSettings() {
       NaviUtils.enterModule(3);
    }


    /**
     * Output has at most one decimal digit, for example 1250 becomes 1.3 and renders as "1.3",
     * while 2000 becomes 2.0 and renders as "2".
     */
    public static String formatDistance( float distance){
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        double distanceKM = roundDistance(distance);
        String distanceString = decimalFormat .format(distanceKM);
        // 去掉小数部分末尾的0和多余的小数点
        return distanceString.indexOf(".") > 0 ? distanceString.replaceAll("0+?$", "").replaceAll("[.]$", "") : distanceString;
    }

    /**
     * Divides by 100 and rounds to the nearest integer, then divides by 10, which yields the input
     * over 1000 to one decimal: 1249 gives 12.49, rounded to 12, then 1.2.
     */
    public static float roundDistance(float distance){
        int tenDistance = Math.round(distance / 100);
        return tenDistance / 10f;
    }
}
