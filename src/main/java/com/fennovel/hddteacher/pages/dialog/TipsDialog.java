/*
 * Provides static helpers that all end in showGeneralDialog, which builds and shows a
 * non-cancelable two-button dialog with an icon, title, message and two button labels. The
 * wrappers differ only in the icon, the labels and the listeners they pass. The warning dialog
 * supplies its own listeners: the left button cancels, and the right button opens this app's page
 * in the system settings. Every helper returns the shown dialog, which is the caller's handle for
 * closing it.
 */
package com.fennovel.hddteacher.pages.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;

/**
 * 对话框工具类
 */

public class TipsDialog {

    /**
     * 显示 权限提示 对话框
     *
     * @param context 上下文
     * @param message 展示的信息
     */
    public static BaseDialog showPermissionDialog(Context context, String message, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener) {
        // The labels come from resources: cancel on the left and authorize on the right. The
        // caller's listeners map to the buttons in the same order.
        return showGeneralDialog(context,
                R.drawable.img_dialog_setting,
                context.getString(R.string.dialog_permission),
                message,
                context.getString(R.string.cancel),
                context.getString(R.string.authorize),
                cancelListener,
                confirmListener);
    }

    /**
     * 显示 警告 对话框
     *
     * @param context 上下文
     * @param message 展示的信息
     */
    public static BaseDialog showWarningDialog(Context context, String message) {
        // Unlike the other helpers, this one fixes both listeners instead of taking them from the
        // caller.
        return showGeneralDialog(context,
                R.drawable.img_dialog_warning,
                context.getString(R.string.dialog_warning),
                message,
                context.getString(R.string.cancel),
                context.getString(R.string.dialog_go_to),
                (dialogInterface, i) -> dialogInterface.cancel(),
                (dialogInterface, i) -> {
                    Intent intent = new Intent();
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity, which Android requires for such contexts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI carrying this app's package name makes the settings screen
                    // open this app's own details page.
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                });
    }

    /**
     * 显示确认对话框
     *
     * @param context  上下文
     * @param title    对话框标题
     * @param message  询问的信息
     */
    public static BaseDialog showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener) {
        // Routed through showOkDialog, so it gets the ok icon and passes cancel and confirm as the
        // left and right buttons.
        return showOkDialog(context,
                title,
                message,
                context.getString(R.string.cancel),
                context.getString(R.string.confirm),
                cancelListener,
                confirmListener);
    }

    /**
     * 显示对话框
     *
     * @param context  上下文
     * @param iconRid  提示图标
     * @param title    对话框标题
     * @param message  询问的信息
     */
    public static BaseDialog showIconConfirmDialog(Context context, @DrawableRes int iconRid, String title, String message, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener) {
        // Same as showConfirmDialog, except that the caller chooses the icon.
        return showGeneralDialog(context,
                iconRid,
                title,
                message,
                context.getString(R.string.cancel),
                context.getString(R.string.confirm),
                cancelListener,
                confirmListener);
    }

    /**
     * The arguments map in order: leftText and leftListener to the left button, rightText and
     * rightListener to the right.
     */
    public static BaseDialog showOkDialog(Context context, String title, String message, String leftText, String rightText, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        return showGeneralDialog(context, R.drawable.img_dialog_ok, title, message, leftText, rightText, leftListener, rightListener);
    }

    /**
     * Because the method is static and synchronized, concurrent calls lock on the TipsDialog class
     * and run one at a time.
     */
    public static synchronized BaseDialog showGeneralDialog(Context context, @DrawableRes int imageId, String title, String message, String leftText, String rightText, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {

        // Each label and listener is bound by view id to its button, so swapping the left and
        // right arguments also swaps what each button does.
        BaseDialog dialog = new BaseDialog.Builder(context).setLayoutId(R.layout.dialog_general)
                .setCancelable(false)
                .setText(R.id.tv_dialog_general_title, title)
                .setText(R.id.tv_dialog_general_content, message)
                .setText(R.id.tv_dialog_general_left, leftText)
                .setText(R.id.tv_dialog_general_right, rightText)
                .setOnClickListener(R.id.tv_dialog_general_left, leftListener)
                .setOnClickListener(R.id.tv_dialog_general_right, rightListener)
                .show();

        // The icon can only be set once show has returned the dialog and its view exists.
        AppCompatImageView imageView = dialog.getView(R.id.iv_dialog_general_img);
        imageView.setImageResource(imageId);

        // Nothing here keeps a reference to the dialog, so the returned value is the only way to
        // close it.
        return dialog;
    }

}
