/*
 * Shows and hides one progress dialog bound to an Activity. showDialog creates the dialog on first
 * use and reuses it until dismissDialog, which closes it and drops the reference so the next
 * showDialog builds a new one. getInstance returns one shared helper, so the Activity passed on
 * later calls is ignored.
 */
package com.baidu.navisdk.module.lightnav.utils;

import android.app.Activity;

import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.util.common.LogUtil;

public class LightNaviDialogHelper {

    public Activity activity;
    public BNCommonProgressDialog progressDialog;

    public boolean showing = false;

    public static volatile LightNaviDialogHelper sInstance;
    public LightNaviDialogHelper(Activity context){
        this.activity = context;
    }

    public static LightNaviDialogHelper getInstance(Activity context){
        if (sInstance == null){
            sInstance = new LightNaviDialogHelper(context);
        }

        return sInstance;
    }

    public void dismissDialog(){
        try {
            if (activity != null && !activity.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            LogUtil.e("LightNaviDialogHelper", e.toString());
        }
        // Cleared even when dismissal was skipped or threw, so a later showDialog never reuses
        // this dialog.
        progressDialog = null;
    }

    public BNCommonProgressDialog showDialog() {
        if (activity == null) {
            return null;
        }

        try {
            if (progressDialog == null) {
                progressDialog = new BNCommonProgressDialog(activity);
            }

            // A finishing Activity skips show, yet the newly created dialog is still kept and
            // returned.
            if((activity != null && !activity.isFinishing()) && progressDialog != null) {
                progressDialog.setMessage("分享请求中...");
                progressDialog.show();
            }
        } catch (Exception e) {
            LogUtil.e("LightNaviDialogHelper", e.toString());
        }

        return progressDialog;

    }
}
