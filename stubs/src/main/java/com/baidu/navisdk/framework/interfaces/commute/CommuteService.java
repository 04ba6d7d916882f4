package com.baidu.navisdk.framework.interfaces.commute;

/**
 * Stand-in for the vendor navigation SDK's commute service interface (the SDK is not served by any
 * registry), which the commute module's CommuteController implements.
 */
public interface CommuteService {
    boolean isWakeupEnabled();

    boolean isInRemainTimeState();

    boolean isCommutePageShowing();

    void setPanelFoldState(boolean visible);

    void setWakeupEnable(boolean enable);
}
