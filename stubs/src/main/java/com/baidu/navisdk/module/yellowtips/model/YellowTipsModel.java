package com.baidu.navisdk.module.yellowtips.model;

import com.baidu.navisdk.module.yellowtips.interfaces.YellowTipsCallback;

/**
 * Stand-in for the vendor navigation SDK's yellow tips module (the SDK is not served by any
 * registry): the tips state of a page, holding the callback the tips report to. A model made without
 * one serves as the callback of another (RouteResultStatus).
 */
public class YellowTipsModel implements YellowTipsCallback {
    public YellowTipsCallback callback;

    public YellowTipsModel() {
    }

    public YellowTipsModel(YellowTipsCallback callback) {
        this.callback = callback;
    }
}
