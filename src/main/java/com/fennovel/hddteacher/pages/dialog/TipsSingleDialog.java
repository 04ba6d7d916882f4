/*
 * Shows a one-button tip dialog through one shared instance. show and showTips both use the ok
 * icon; show fills in resource defaults, while showTips takes the caller's text and listener.
 * showSingleDialog builds and shows the dialog, stores it, and then sets the icon on the view.
 * setConfirmText and dismiss act on the stored dialog until dismiss clears it.
 */
package com.fennovel.hddteacher.pages.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;

/**
 * 单键显示气泡
 */

public class TipsSingleDialog {

    public static TipsSingleDialog instance;

    public BaseDialog dialog;

    public static TipsSingleDialog getInstance() {

        if (instance == null) {
            synchronized (TipsSingleDialog.class) {
                if (null == instance) {
                    instance = new TipsSingleDialog();
                }
            }
        }
        return instance;
    }

    /**
     * The title and button label come from resources, and the button just dismisses the dialog.
     */
    public void show(Context context, String content) {

        showSingleDialog(context,
                R.drawable.img_dialog_ok,
                context.getString(R.string.dialog_tips_title),
                content,
                context.getString(R.string.dialog_tips_confirm),
                (dialogInterface, i) -> dialogInterface.dismiss());

    }

    public void showTips(Context context, String title, String tips, String confirm, DialogInterface.OnClickListener listener) {

        showSingleDialog(context,
                R.drawable.img_dialog_ok,
                title,
                tips,
                confirm,
                listener);
    }

    public void showSingleDialog(Context context, @DrawableRes int iconRid, String title, String content, String confirm, DialogInterface.OnClickListener confirmListener) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setLayoutId(R.layout.dialog_generic);

        builder.setText(R.id.tv_dialog_generic_single_title, title);
        builder.setText(R.id.tv_dialog_generic_single_content, content);
        // TextUtils.isEmpty is true for null or zero length, so a missing message hides the
        // content view with GONE, taking no space; the title stays visible.
        builder.setVisibility(R.id.tv_dialog_generic_single_content, TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        builder.setText(R.id.tv_dialog_generic_single_confirm, confirm);
        builder.setOnClickListener(R.id.tv_dialog_generic_single_confirm, confirmListener);
        // Unlike the two-button dialogs in this package, this one is built cancelable.
        builder.setCancelable(true);

        // Overwrites the field, so setConfirmText and dismiss reach only the most recently shown
        // dialog.
        dialog = builder.show();
        AppCompatImageView imageView = dialog.getView(R.id.iv_dialog_generic_single_img);
        imageView.setImageResource(iconRid);

    }

    /**
     * Does nothing when no dialog is stored, such as after dismiss.
     */
    public void setConfirmText(CharSequence message) {
        if (dialog != null) {
            AppCompatTextView tvConfirm = dialog.getView(R.id.tv_dialog_generic_single_confirm);
            tvConfirm.setText(message);
        }
    }

    /**
     * Clearing the field makes a repeated call do nothing.
     */
    public synchronized void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
