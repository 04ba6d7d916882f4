package com.fennovel.hddteacher.pages.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;

/**
 * 等待对话框
 */

public class WaitingDialog {
    /**
     * Shared waiting dialog; each show closes the held dialog and replaces it with a new one.
     */
    public BaseDialog dialog;
    public static WaitingDialog instance;

    public static WaitingDialog getInstance(){

        if (instance == null) {
            synchronized (WaitingDialog.class) {
                if (null == instance) {
                    instance = new WaitingDialog();
                }
            }
        }
        return instance;
    }

    public BaseDialog show(Context context, String message) {

        // A dialog still held is closed first, so none is left on screen out of dismiss's reach.
        dismiss();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width is 70% of the screen width, truncated toward zero.
        int width = (int) (displayMetrics.widthPixels * 0.7);
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setLayoutId(R.layout.dialog_waiting);
        builder.setWidth(width);
        builder.setText(R.id.tv_dialog_waiting_message, message);
        builder.setCancelable(false);

        dialog =builder.show();

        return dialog;
    }

    /**
     * Updates the text only while a dialog is held and the view is found; otherwise it does
     * nothing.
     */
    public void setMessage(CharSequence message) {

        if (dialog != null) {
            TextView messageView = dialog.findViewById(R.id.tv_dialog_waiting_message);
            if (messageView != null) {
                messageView.setText(message);
            }
        }

    }

    /**
     * Nulling the field after dismiss makes a second call a no-op.
     */
    public synchronized void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


}
