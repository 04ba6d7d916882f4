package com.baidu.navisdk.module.routeresult.view;

import com.baidu.navisdk.module.routeresult.model.RouteResultModel;
import com.baidu.navisdk.module.routeresultbase.view.RouteResultBaseView;
import com.baidu.navisdk.module.routeresultbase.view.RouteResultViewHost;
import com.baidu.navisdk.module.yellowtips.interfaces.YellowTipsCallback;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the car route result page's view; the yellow tip banner is not drawn, the tip
 * shown is kept.
 */
public class RouteResultViewImpl extends RouteResultViewHost<RouteResultBaseView, RouteResultModel> {
    public int yellowTipId;
    public String yellowTipContent;

    public boolean showYellowTip(int id, String content, int priority, String tabKey, YellowTipsCallback callback) {
        yellowTipId = id;
        yellowTipContent = content;
        return true;
    }
}
