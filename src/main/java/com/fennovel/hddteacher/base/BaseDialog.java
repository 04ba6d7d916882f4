/*
 * Builds and shows app dialogs from a layout. Builder collects settings into a
 * DialogController.DialogParams, and build() creates the BaseDialog, whose constructor makes a
 * DialogController bound to the dialog's window. params.apply then inflates the content, fills in
 * texts, click handlers and visibility, and sizes and places the window. Views can be read through
 * getView only after apply has handed the controller its view helper, so build() must run before
 * any lookup.
 */
package com.fennovel.hddteacher.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.fennovel.hddteacher.R;

public class BaseDialog extends AppCompatDialog implements DialogInterface {
    public DialogController controller;

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // getWindow() is already available once the super constructor has run, so the controller
        // holds the live window that apply later sizes and positions.
        this.controller = new DialogController(this, getWindow());
    }

    @Override
    public void show() {
        // Any exception from super.show() is caught and dropped, so show() and Builder.show()
        // never throw; the dialog then simply stays hidden.
        try {
            super.show();
        } catch (Exception ignored) {

        }
    }

    public <T extends View> T getView(@IdRes int viewId) {
        return controller.getView(viewId);
    }

    public static class Builder {
        public DialogController.DialogParams params;

        public Builder(@NonNull Context context) {
            this(context, R.style.BaseDialog);
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            params = new DialogController.DialogParams(context);
            params.themeResId = themeResId;
        }

        public Builder setText(@IdRes int viewId, CharSequence text) {
            params.texts.put(viewId, text);
            return this;
        }

        public Builder setFullWidth() {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, DialogInterface.OnClickListener listener) {
            params.clickListeners.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            params.customView = null;
            params.layoutId = layoutId;
            return this;
        }

        public Builder setVisibility(@IdRes int viewId, int visibility) {
            params.intValues.put(viewId, visibility);
            return this;
        }

        public Builder setFromBottom(boolean isAnimation) {
            if (isAnimation)
                params.windowAnimations = R.style.FromBottomAnimation;
            // Gravity becomes bottom even when isAnimation is false; in that case windowAnimations
            // stays 0 and the theme's animation is kept.
            params.gravity = Gravity.BOTTOM;
            return this;
        }

        public BaseDialog build() {
            BaseDialog dialog = new BaseDialog(params.context, params.themeResId);
            // Apply runs first because it calls setContentView; it throws IllegalArgumentException
            // when neither a layout id nor a custom view was set.
            params.apply(dialog.controller);
            dialog.setCancelable(params.cancelable);
            // Touch-outside cancel is turned on only for cancelable dialogs. The cancel and
            // dismiss listeners are set even when null, while the key listener is set only when
            // present.
            if (params.cancelable)
                dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            return dialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
