/*
 * Connects a BaseDialog to its window and to the DialogViewHelper that owns its inflated views.
 * DialogParams carries every builder setting, and apply() turns them in one pass into the content
 * view, the view state and the window attributes.
 */
package com.fennovel.hddteacher.base;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;

public class DialogController {
    public DialogViewHelper viewHelper;
    public Window window;
    public BaseDialog dialog;

    public DialogController(BaseDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public Window getWindow() {
        return window;
    }

    public BaseDialog getDialog() {
        return dialog;
    }

    public void setViewHelper(DialogViewHelper viewHelper) {
        this.viewHelper = viewHelper;
    }

    /**
     * Delegates to the view helper, which stays null until DialogParams.apply has called
     * setViewHelper, so lookups before build() throw NullPointerException.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        return viewHelper.findViewById(viewId);
    }

    public static class DialogParams {
        public Context context;
        public int themeResId;
        public boolean cancelable = true;
        public int layoutId = 0;
        public View customView;

        public SparseArray<CharSequence> texts = new SparseArray<>();
        public SparseArray<DialogInterface.OnClickListener> clickListeners = new SparseArray<>();
        public SparseIntArray intValues = new SparseIntArray();

        /**
         * Written to the window's attributes in apply; WRAP_CONTENT by default, and setFullWidth
         * switches the width to MATCH_PARENT.
         */
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public int windowAnimations = 0;
        public int gravity = Gravity.CENTER;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;

        public DialogParams(Context context) {
            this.context = context;
        }

        public void apply(DialogController controller) {
            DialogViewHelper viewHelper = null;
            // When both a layout id and a custom view are set, the custom view wins because its
            // helper replaces the one built from layoutId. Builder.setLayoutId clears customView,
            // so after that call only the layout is used.
            if (layoutId != 0) {
                viewHelper = new DialogViewHelper(context, layoutId);
            }
            if (customView != null) {
                viewHelper = new DialogViewHelper();
                viewHelper.setRootView(customView);
            }
            if (viewHelper == null) {
                throw new IllegalArgumentException("请设置布局setContentView()！");
            }
            // The content view is set before the loops so the views they look up already belong to
            // the dialog. Texts, then click handlers, then visibility are applied for every stored
            // id; ids missing from the layout are skipped by the helper.
            controller.getDialog().setContentView(viewHelper.getRootView());
            controller.setViewHelper(viewHelper);
            //设置文本
            int textArraySize = texts.size();
            for (int i = 0; i < textArraySize; i++) {
                viewHelper.setText(texts.keyAt(i), texts.valueAt(i));
            }
            //设置点击
            int clickArraySize = clickListeners.size();
            for (int i = 0; i < clickArraySize; i++) {
                viewHelper.setOnClickListener(controller.getDialog(), clickListeners.keyAt(i), clickListeners.valueAt(i));
            }
            //设置Visibility可见性
            int visibilityArraySize = intValues.size();
            for (int i = 0; i < visibilityArraySize; i++) {
                viewHelper.setVisibility(intValues.keyAt(i), intValues.valueAt(i));
            }
            //配置自定义效果，全屏，从底部弹出，默认动画，高度
            Window window = controller.getWindow();
            window.setGravity(gravity);
            // Zero means no animation was chosen, so the theme's window animation is left in
            // place.
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
            // The attributes are read, changed and written back, so other window settings are
            // kept. For example, setFullWidth yields width MATCH_PARENT and height WRAP_CONTENT.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }
}
