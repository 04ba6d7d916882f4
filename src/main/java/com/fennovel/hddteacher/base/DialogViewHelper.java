/*
 * Holds a dialog's root view and finds, caches and updates its children by id. The root is either
 * inflated from a layout or supplied through setRootView.
 */
package com.fennovel.hddteacher.base;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import java.lang.ref.WeakReference;

public class DialogViewHelper {

    public long lastClickTime = 0L; // 上次点击的时间
    public View rootView = null;
    public SparseArray<WeakReference<View>> viewCache;

    public DialogViewHelper(Context context, int layoutId) {
        this();
        // The layout is inflated with no parent, so the root's own layout_ size attributes are not
        // applied; the dialog's size comes from the window attributes set in DialogParams.apply.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public DialogViewHelper() {
        viewCache = new SparseArray<>();
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        TextView textView = findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setOnClickListener(final BaseDialog dialog, @IdRes int viewId, final DialogInterface.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) {
            // lastClickTime is shared by every view of this helper, so any click within 600 ms of
            // the last accepted one is dropped: accepted at t, ignored at t+400, accepted at
            // t+700. The listener receives the dialog and the clicked view's id; nothing here
            // dismisses the dialog.
            view.setOnClickListener(view1 -> {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 600) {
                    lastClickTime = currentTime;
                    listener.onClick(dialog, view1.getId());
                }
            });
        }
    }

    public void setVisibility(@IdRes int viewId, int visibility) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public <V extends View> V findViewById(int viewId) {
        // Weak references let a cached view be collected. When get() returns null, the view is
        // searched again from rootView, which must not be null.
        WeakReference<View> viewWeakReference = viewCache.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            view = rootView.findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, new WeakReference<>(view));
            }
        }
        return (V) view;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }
}
