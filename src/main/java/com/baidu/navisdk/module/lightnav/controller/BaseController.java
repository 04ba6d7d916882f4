/*
 * Base class for the light-navigation controllers. It holds a message dispatcher and an Android
 * context for subclasses to use, and every subclass must implement changeState. It also gives
 * default hooks for page-state change, calculation start and end, and yaw start and end. Each hook
 * only writes a debug log tagged with the concrete subclass name, so a subclass can override just
 * the events it reacts to and call super to keep the log.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.content.Context;

import com.baidu.navisdk.module.lightnav.msg.MessageDispatcher;
import com.baidu.navisdk.util.common.LogUtil;

public abstract class BaseController {

    /**
     * Read by subclasses, for example by MapPanelController when it starts an other-route
     * calculation.
     */
    public MessageDispatcher msgDispatcher;
    public Context context;

    public abstract void changeState(int state);

    public void changePageState(int state, Object data) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviBaseController", this.getClass().getSimpleName() + ",changePageState targetState = "
                    + state);
        }
    }

    public void onCalEnd(boolean success) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviBaseController", this.getClass().getSimpleName() + ",onCalEnd success = "
                    + success);
        }
    }

    public void onYawIng() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviBaseController", this.getClass().getSimpleName() + ",onYawIng");
        }
    }

    public void onCalIng() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviBaseController", this.getClass().getSimpleName() + ",onCalIng");
        }
    }

    public void onYawEnd(boolean success) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviBaseController", this.getClass().getSimpleName() + ",onYawEnd success = "
                    + success);
        }
    }
}
