/*
 * Caps the map's frame rate by battery level while started. start loads the band table from engine
 * config (only if none is loaded) and registers a battery receiver and a message listener. Each
 * battery event stores the level and calls applyFps. Message 4436 carries bit flags that reload
 * the config and/or toggle map animation. applyFps sends a cap to the map controller only when it
 * differs from the last one sent. stop unregisters both listeners, lifts the limit, resets the
 * state and drops the table.
 */
package com.baidu.navisdk.module.powersavemode;

import android.os.Bundle;
import android.os.Message;

import com.baidu.navisdk.comapi.base.MessageHandler;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.MessageBusImpl;
import com.baidu.navisdk.framework.message.bean.BatteryEvent;
import com.baidu.navisdk.jni.nativeif.JNINaviManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.loop.LoopMessageHandler;
import com.baidu.navisdk.vi.MessageDispatcher;

public class LimitFrameControl {

    public FpsRangeTable fpsTable = null;
    public int mode;
    /**
     * Holds the last cap sent to the map controller, so that an equal value is not sent again.
     */
    public int lastSetFps = 0;
    /**
     * -1 means no battery reading yet; getFps maps it to 0.
     */
    public int batteryLevel = -1;
    /**
     * In mode 2, applyFps compares this against 3000; the starting value of -1 passes that check.
     */
    public int lastValue = -1;

    public MessageBus.MessageReceiver batteryListener = new MessageBus.MessageReceiver() {
        @Override
        public void onEvent(Object object) {
            if (object instanceof BatteryEvent) {
                batteryLevel = ((BatteryEvent) object).level;
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("LimitFrame", "mBatteryEvent level = " + batteryLevel);
                }
                applyFps(batteryLevel);
            }
        }
    };

    public MessageHandler frameListener = new LoopMessageHandler("BNLimitFrameControl") {

        @Override
        public void careAbout() {
            // Subscribes only to message 4436.
            this.observe(4436);
        }

        @Override
        public void onMessage(Message msg) {
            if (msg.what == 4436) {
                final int value = msg.arg1;
                // arg1 is a bit set: bit 1 reloads the config and bit 2 sets the animation switch.
                // A value of 3 does both, reload first.
                if ((value & 1) != 0) {
                    reloadConfig(msg);
                }
                if ((value & 2) != 0) {
                    setAnimationSwitch(msg);
                }
            }
        }
    };

    public LimitFrameControl(int mode) {
        this.mode = mode;
    }

    private void startInternal() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LimitFrame", "startInner");
        }
        // A table is loaded only when none exists. stop clears it, so each start after a stop
        // reads the engine config again.
        if (fpsTable == null) {
            fpsTable = new FpsRangeTable();
            Bundle bundle = new Bundle();
            JNINaviManager.sInstance.getConfigParamFromEngine(2, bundle);
            fpsTable.loadConfig(bundle);
        }
        MessageBus.getInstance().register(batteryListener, BatteryEvent.class);
        MessageDispatcher.register(frameListener);
    }

    public void stop() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LimitFrame", "stop");
        }
        ((MessageBusImpl) MessageBus.getInstance()).unregister(batteryListener);
        MessageDispatcher.unregister(frameListener);
        // This must run before fpsTable is cleared, because applyFps returns early without a
        // table. It passes the -1 sentinel, which no band covers, so the battery limit is lifted
        // (mode 2 keeps its floor).
        applyFps(-1);
        lastSetFps = 0;
        batteryLevel = -1;
        lastValue = -1;
        fpsTable = null;
    }

    public void start() {
        startInternal();
    }

    private void applyFps(int batteryLevel) {
        if (fpsTable == null) {
            return;
        }
        int fps = fpsTable.getFps(batteryLevel);
        // In mode 2, while lastValue is below 3000, the cap never drops under 16. A result of 0 or
        // 10 becomes 16, while 24 stays 24.
        if (mode == 2 && lastValue < 3000) {
            fps = Math.max(fps, 16);
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LimitFrame", "fps = " + fps + ", mLastSetFps =" + lastSetFps);
        }
        // If there is no map controller, lastSetFps stays unchanged, so the next call tries again.
        if (lastSetFps != fps && BNMapController.getInstance().getMapController() != null) {
            BNMapController.getInstance().getMapController().setMaxFps(fps);
            lastSetFps = fps;
        }
    }

    private void setAnimationSwitch(Message msg) {
        // arg2 of 0 turns global animation off; any other value turns it on.
        if (msg.arg2 == 0) {
            BNMapController.getInstance().setAnimationGlobalSwitch(false);
        } else {
            BNMapController.getInstance().setAnimationGlobalSwitch(true);
        }
    }

    private void reloadConfig(Message msg) {
        // A reload is ignored while stopped, because no table exists then.
        if (fpsTable != null) {
            Bundle bundle = new Bundle();
            JNINaviManager.sInstance.getConfigParamFromEngine(2, bundle);
            fpsTable.loadConfig(bundle);
            // Applies the stored level again, so new bands take effect at once instead of waiting
            // for the next battery event.
            applyFps(batteryLevel);
        }
    }
}
