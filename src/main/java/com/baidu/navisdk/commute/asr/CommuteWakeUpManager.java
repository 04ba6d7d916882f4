/*
 * Collects enable and disable votes for voice wakeup from several sources keyed by int, and pushes
 * the combined result to the ASR engine. A disable always goes through. An enable goes through
 * only if every stored vote is true. After the engine is updated, the framework's commute state
 * listener, if there is one, is told the new value.
 */
package com.baidu.navisdk.commute.asr;

import android.util.SparseArray;

import com.baidu.navisdk.asr.AsrEngine;
import com.baidu.navisdk.framework.interfaces.NavFrameworkProvider;
import com.baidu.navisdk.framework.interfaces.commute.CommuteStateListener;
import com.baidu.navisdk.util.common.LogUtil;

public class CommuteWakeUpManager {
    public SparseArray<Boolean> wakeupStates = new SparseArray<Boolean>();
    public static CommuteWakeUpManager instance = null;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static CommuteWakeUpManager getInstance() {
        if (null == instance) {
            instance = new CommuteWakeUpManager();
        }
        return instance;
    }

    public void setWakeupEnable(int key, boolean enable) {
        LogUtil.e("XDVoiceBNAsrCommuteWakeUpManager", "setWakeupEnable key: " + key + " enable:" + enable);
        // The vote is stored before the scan, so the caller's own key is counted and its earlier
        // value is replaced. Example: with votes {1:false}, the call setWakeupEnable(2, true)
        // stores 2:true, stops at key 1, and leaves the engine unchanged. A later
        // setWakeupEnable(1, true) then enables it.
        wakeupStates.put(key, enable);
        if (enable) {
            // 只有所有来源都允许时才打开唤醒
            for (int i = 0; i < wakeupStates.size(); i++) {
                int k = wakeupStates.keyAt(i);
                Boolean result = wakeupStates.get(k);
                LogUtil.e("XDVoiceBNAsrCommuteWakeUpManager", "key:" + k + " result:" + result);
                // A missing value blocks enabling in the same way as a false vote.
                if (result == null) {
                    LogUtil.e("XDVoiceBNAsrCommuteWakeUpManager", "setwake error, return");
                    return;
                }
                if (!result) {
                    LogUtil.e("XDVoiceBNAsrCommuteWakeUpManager", "has disable result, return");
                    return;
                }
            }
        }
        // Reached when disabling, or when enabling and no stored vote is false or missing.
        LogUtil.e("XDVoiceBNAsrCommuteWakeUpManager", "setWakeupEnable > " + enable);
        AsrEngine.getInstance().setWakeupEnable(enable);
        CommuteStateListener commuteStateListener = NavFrameworkProvider.getInstance().getCommuteStateListener();
        if (commuteStateListener != null) {
            commuteStateListener.onWakeupEnableChanged(enable);
        }
    }

}
