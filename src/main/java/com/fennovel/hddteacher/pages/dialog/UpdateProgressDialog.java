/*
 * Wraps a non-cancelable progress dialog that is 0.7 of the screen width. The constructor builds
 * the dialog without showing it and keeps the message, bar and percent views. The caller shows the
 * dialog, then drives setMax, setProgress and setPercent. Closing with cancel or dismiss drops the
 * dialog, so a later show does nothing and a new object is needed.
 */
package com.fennovel.hddteacher.pages.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;

/**
 * 版本更新进度对话框
 */

public class UpdateProgressDialog {

    public ProgressBar progressBar;
    public TextView percentView;
    public TextView messageView;

    public BaseDialog dialog;

    public UpdateProgressDialog(Context context) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The cast truncates: 1080 × 0.7 = 756.0 gives 756, and 1081 × 0.7 = 756.7 also gives 756.
        int width = (int) (displayMetrics.widthPixels * 0.7);

        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setLayoutId(R.layout.dialog_version_update_progress);
        builder.setWidth(width);
        builder.setCancelable(false);
        dialog = builder.build();

        // The views are looked up once, right after build; each setter checks for null, so a view
        // the layout lacks is skipped.
        messageView = dialog.findViewById(R.id.tv_version_update_message);
        progressBar = dialog.findViewById(R.id.pb_version_update_progress);
        percentView = dialog.findViewById(R.id.tv_version_update_percent);

    }

    /**
     * The bar and the text are set separately: with max 200, setProgress(50) fills a quarter of
     * the bar, but the text reads 25% only if setPercent(25) is also called.
     */
    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
        }
    }

    public void setPercent(int percent) {
        if (percentView != null) {
            percentView.setText(percent + "%");
        }
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * The cached view fields still point into the closed dialog after this.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public synchronized void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
