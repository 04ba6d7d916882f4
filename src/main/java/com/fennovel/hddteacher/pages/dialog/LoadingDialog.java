/*
 * Shows a non-cancelable loading dialog with a message and an animated image, through one shared
 * instance. Each show call builds a new dialog and stores it in the field. dismiss closes the
 * stored dialog and clears the field, so only the latest dialog can be closed through this object.
 */
package com.fennovel.hddteacher.pages.dialog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;

public class LoadingDialog {
    public BaseDialog dialog;
    public static LoadingDialog instance;

    public static LoadingDialog getInstance() {

        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (null == instance) {
                    instance = new LoadingDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Each call overwrites the field, so pair every show with a dismiss before showing again.
     */
    public void show(Context context, CharSequence message) {

        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        dialog = builder.setLayoutId(R.layout.dialog_loading)
                .setText(R.id.tv_loading_message, message)
                .setCancelable(false)
                .show();

        AppCompatImageView logoLoadingView = dialog.getView(R.id.iv_dialog_loading_img);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_wait_progress_dialog);
        LinearInterpolator lin = new LinearInterpolator();
        // Replaces any interpolator set by the animation resource, so the animation runs at a
        // steady rate with no easing.
        animation.setInterpolator(lin);
        logoLoadingView.setAnimation(animation);

    }

    /**
     * Clearing the field makes a repeated dismiss do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


}
