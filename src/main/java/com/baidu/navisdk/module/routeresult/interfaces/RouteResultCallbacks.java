/*
 * Listener types for show, hide, dismiss, cancel and outside-click events; each one receives the
 * RouteResultCallbacks source, and the outside-click listener also gets a key id and any number of
 * extra values.
 */
package com.baidu.navisdk.module.routeresult.interfaces;

import com.baidu.navisdk.module.routeresult.model.BaseParams;

public interface RouteResultCallbacks<T extends BaseParams> {

    public interface OnCancelListener {

        void onCancel(RouteResultCallbacks callbacks);
    }

    public interface OnDismissListener {

        void onDismiss(RouteResultCallbacks callbacks);
    }

    public interface OnHideListener {

        void onHide(RouteResultCallbacks callbacks);
    }

    public interface OnShowListener {

        void onShow(RouteResultCallbacks callbacks);
    }

    public interface OnOutClickListener {

        void onEvent(RouteResultCallbacks callbacks, int keyId, Object... objs);
    }
}
