/*
 * Carries the views and listeners a route result component is set up with: a root and a container
 * ViewGroup, an inner animation switch and five lifecycle listeners from RouteResultCallbacks. The
 * fields are public; only the two views also have setters, so the listeners and the animation flag
 * are set only by direct field assignment. Nothing here invokes the listeners, and each getter
 * returns whatever was stored, or null if nothing was.
 */
package com.baidu.navisdk.module.routeresult.model;

import android.view.ViewGroup;

import com.baidu.navisdk.module.routeresult.interfaces.RouteResultCallbacks.OnCancelListener;
import com.baidu.navisdk.module.routeresult.interfaces.RouteResultCallbacks.OnDismissListener;
import com.baidu.navisdk.module.routeresult.interfaces.RouteResultCallbacks.OnHideListener;
import com.baidu.navisdk.module.routeresult.interfaces.RouteResultCallbacks.OnOutClickListener;
import com.baidu.navisdk.module.routeresult.interfaces.RouteResultCallbacks.OnShowListener;

public class BaseParams {

    public ViewGroup rootView;

    public ViewGroup containerView;

    /**
     * Defaults to true, so a caller must clear this field directly to turn inner animation off.
     */
    public boolean useInnerAnimation = true;

    public OnOutClickListener onOutClickListener;
    public OnShowListener onShowListener;
    public OnHideListener onHideListener;
    public OnDismissListener onDismissListener;
    public OnCancelListener onCancelListener;

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    public void setContainerView(ViewGroup containerView) {
        this.containerView = containerView;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public boolean isUseInnerAnimation() {
        return useInnerAnimation;
    }

    public OnOutClickListener getOnOutClickListener() {
        return onOutClickListener;
    }

    public OnShowListener getOnShowListener() {
        return onShowListener;
    }

    public OnHideListener getOnHideListener() {
        return onHideListener;
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names that differ from the field names, which matters when
        // searching logs for these values.
        return "BaseParams{" +
                "mRootView=" + rootView +
                ", mContainerView=" + containerView +
                ", isUseInnerAnimation=" + useInnerAnimation +
                ", mOnOutClickListener=" + onOutClickListener +
                ", mOnShowListener=" + onShowListener +
                ", mOnHideListener=" + onHideListener +
                ", mOnDismissListener=" + onDismissListener +
                ", mOnCancelListener=" + onCancelListener +
                '}';
    }
}
