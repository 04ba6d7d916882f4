/*
 * Exposes commute state to outside callers through the CommuteService interface. Two volatile
 * flags are returned as they stand, and the page-showing query is answered by the UI controller.
 * Fold state travels from the UI controller through the component center and the center component
 * to the center panel. A wakeup toggle is passed to the wakeup manager under source key 2. A null
 * anywhere in these chains makes the query return false or the setter do nothing.
 */
package com.baidu.navisdk.commute;

import com.baidu.navisdk.commute.asr.CommuteWakeUpManager;
import com.baidu.navisdk.commute.ui.CommuteUiController;
import com.baidu.navisdk.commute.ui.component.ComponentCenter;
import com.baidu.navisdk.commute.ui.component.center.CenterComponent;
import com.baidu.navisdk.commute.ui.panel.center.CenterPanel;
import com.baidu.navisdk.framework.interfaces.commute.CommuteService;

/**
 * Description: 通勤版对外接口类
 */
public class CommuteController implements CommuteService {

    public CommuteUiController uiController;

    /**
     * Volatile lets a write on one thread be seen by readers on other threads without locking.
     */
    public volatile boolean wakeupEnabled;
    public volatile boolean guideActive; // 是否在通勤版剩余时间态

    /**
     * 是否开启语音唤醒
     *
     * @return true  打开，false 关闭
     */
    @Override
    public boolean isWakeupEnabled() {
        return wakeupEnabled;
    }

    /**
     * 是否在通勤版剩余时间态
     *
     * @return true 在通勤版剩余时间态
     */
    @Override
    public boolean isInRemainTimeState() {
        return guideActive;
    }

    /**
     * 是否显示通勤页面
     */
    @Override
    public boolean isCommutePageShowing() {
        // With no UI controller attached, the page is reported as not showing.
        if (uiController != null) {
            return uiController.isCommutePageShowing();
        }
        return false;
    }

    /**
     * 设置面板折叠状态
     */
    @Override
    public void setPanelFoldState(boolean visible) {
        // Each link in the chain may be absent, and any null ends the call silently, so a fold
        // request made before the panel exists is dropped, not queued.
        if (uiController == null) {
            return;
        }
        ComponentCenter components = uiController.getComponents();
        if (components == null) {
            return;
        }
        CenterComponent centerComponent = components.getComponent(CenterComponent.class);
        if (centerComponent == null) {
            return;
        }
        CenterPanel centerPanel = centerComponent.getPanel();
        if (centerPanel == null) {
            return;
        }
        centerPanel.setFoldState(visible);
    }


    /**
     * 唤醒词通知到XDVoice
     */
    @Override
    public void setWakeupEnable(boolean bEnable) {
        // Key 2 is this caller's vote in the manager, which only turns wakeup on when every
        // recorded key allows it.
        CommuteWakeUpManager.getInstance().setWakeupEnable(2, bEnable);
    }
}
