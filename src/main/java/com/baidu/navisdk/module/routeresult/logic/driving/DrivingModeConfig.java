/*
 * Driving mode state whose constructor loads params from cloud data at once; autoDrivingEnabled is
 * separate and starts false whatever params holds.
 */
package com.baidu.navisdk.module.routeresult.logic.driving;

import com.baidu.navisdk.module.routeresultbase.logic.driving.BaseDrivingParams;

public class DrivingModeConfig extends BaseDrivingParams {

    public boolean autoDrivingEnabled = false;

    public DrivingModeParams params;

    public DrivingModeConfig() {
        this.params = new DrivingModeParams();
        this.params.loadFromCloud();
    }
}
