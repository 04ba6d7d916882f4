/*
 * Builds route-plan requests for light navigation and sends them to BNRoutePlaner.
 * getStartGeoPoint picks a start position from the current location, then the last location, then
 * the engine's car point. getNormalRPRequest combines that start, the via points held by
 * ViaPointManager and the RoutePlanModel end node into a RoutePlanRequest, and returns null when
 * the start or the end is missing. Each of the three calc methods builds that request, adjusts the
 * preference, calc mode or via list, then calls calcRoute; it returns false only when no request
 * could be built.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.os.Bundle;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanRequest;
import com.baidu.navisdk.debug.SDKDebugFileUtil;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.ModelFactory;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.nearbysearch.model.ViaPointItem;
import com.baidu.navisdk.module.nearbysearch.model.ViaPointManager;
import com.baidu.navisdk.module.routepreference.RoutePreferenceManager;
import com.baidu.navisdk.ui.routeguide.RouteGuideUiManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.LocationProvider;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 提供 "轻导航" 算路相关功能
 */
public class LightCalRouteController {

    private static final String TAG = "BNLightCalRouteControll";

    /**
     * 获取开始点
     */
    public static GeoPoint getStartGeoPoint() {
        GeoPoint startGeoPoint = new GeoPoint();
        GeoPoint startPtNodeFromLocateCenter = LocationProvider.getInstance().getCurrentGeoPoint();
        if (startPtNodeFromLocateCenter != null
                && startPtNodeFromLocateCenter.isValid()) {
            startGeoPoint = startPtNodeFromLocateCenter;
        } else {
            // The last known point may also be null or invalid; the block below handles both
            // cases.
            startGeoPoint = LocationProvider.getInstance().getLastGeoPoint();
        }
        if (startGeoPoint == null
                || (startGeoPoint != null && !startGeoPoint.isValid())) {
            // 定位点无效时取引擎中的车点
            int[] coorXInEngine = {0};
            int[] coorYInEngine = {0};
            boolean bSucc = BNRouteGuider.getInstance().getCarPoint(coorXInEngine,
                    coorYInEngine);
            if (bSucc && coorXInEngine[0] != 0 && coorYInEngine[0] != 0) {
                LogUtil.e(TAG, "getCarGeoPoint. Engine(guidance_control) value is valid");
                if (startGeoPoint == null) {
                    startGeoPoint = new GeoPoint();
                }
                // Engine X maps to longitude and engine Y to latitude, both in E6 units.
                startGeoPoint.setLongitudeE6(coorXInEngine[0]);
                startGeoPoint.setLatitudeE6(coorYInEngine[0]);
            }
        }
        // May still be null or invalid when every source fails, so callers must check it.
        return startGeoPoint;
    }

    /**
     * 常规算路参数封装(包括算路偏好，算路方式等)
     */
    public static RoutePlanRequest getNormalRPRequest() {
        RoutePlanRequest requestParam = new RoutePlanRequest();
        GeoPoint stNode = getStartGeoPoint();
        // With no valid start there is nothing to plan from, so the caller gets null and sends no
        // request.
        if (stNode == null || (stNode != null && !stNode.isValid())) {
            return null;
        }
        RoutePlanModel routePlanModel = (RoutePlanModel) ModelFactory.getInstance()
                .getModel("RoutePlanModel");
        // 起点
        requestParam.startNode = new RoutePlanNode(stNode,
                3, "我的位置", null);
        requestParam.startNode.mNodeType = 3;

        // 途经点
        if (requestParam.viaNodes == null) {
            requestParam.viaNodes = new ArrayList<RoutePlanNode>();
        }

        if (ViaPointManager.INSTANCE.getViaPointList() != null) {
            requestParam.viaNodes.addAll(ViaPointManager.INSTANCE.getViaPointList());
        }

        //终点
        RoutePlanNode endNode = routePlanModel.getEndNode();
        requestParam.endNode = endNode;
        // Setting the type changes the node object held by RoutePlanModel, not a private copy made
        // here.
        if (endNode != null) {
            endNode.mNodeType = 1;
        } else {
            // A missing end node is written to the core debug log before returning null, since
            // callers only see false.
            SDKDebugFileUtil.getInstance().addCoreLog(
                    "CoreLog_Common: ",
                            "getNormalRPRequest return endNode is null");
            return null;
        }
        // These are defaults; calcRouteWithPreference overwrites both, and the via-point methods
        // replace calcMode only when type > 0.
        requestParam.calcMode = 2;
        requestParam.preference = 0;
        requestParam.extraParam = null;
        return requestParam;
    }

    /**
     * 点算路
     *
     * @param rpPerfer 算路偏好
     * @param type     算路方式
     */
    public static boolean calcRouteWithPreference(int rpPerfer, int type) {
        RoutePlanRequest param = getNormalRPRequest();
        if (param == null) {
            return false;
        }
        //算路偏好
        param.preference = rpPerfer;
        //算路方式
        param.calcMode = type;
        // UI state is reset first so that results of the new calculation are not mixed with the
        // previous route's state.
        RouteGuideUiManager.getInstance().resetBeforeCalcRoute();
        BNRoutePlaner.getInstance().setRoutePlanFrom(1);
        //调用算路接口
        BNRoutePlaner.getInstance().calcRoute(param, true);

        // Only for preference 0 is the planner's resulting preference read back after calcRoute
        // and stored in RoutePreferenceManager; other values are not synced here.
        if (rpPerfer == 0) {

            int tempCurRpPrefer = BNRoutePlaner.getInstance().getRoutePlanPreference(1);
            RoutePreferenceManager.getInstance().setPreference(tempCurRpPrefer);
        }
        return true;
    }

    /**
     * 添加途经点并发起算路
     *
     * @param point 途经点
     * @param type  算路方式，大于 0 时生效
     */
    public static boolean addViaPtToCalcRoute(GeoPoint point, String name, int type, String uid) {

        RoutePlanRequest param = getNormalRPRequest();
        if (param == null) {
            return false;
        }
        // For type 0 or below, the default calcMode 2 from getNormalRPRequest is kept.
        if (type > 0) {
            param.calcMode = type;
        }

        RoutePlanNode node = new RoutePlanNode(point, 1, null,
                null);
        node.mName = name;
        node.mNodeType = 1;
        //将uid赋值过去
        node.setUID(uid);
        // Index 0 puts the new point ahead of existing via points, so [A, B] becomes [new, A, B].
        param.viaNodes.add(0, node);
        param.extras = new Bundle();
        // The flag is passed to the planner as false in both via-point methods.
        param.extras.putBoolean("force_clear_last_route_plan_node", false);
        LogUtil.e(TAG, "addViaPtToCalcRoute() --> viaNodes.size() = " + (param.viaNodes != null ? param.viaNodes.size() : 0));
        LogUtil.e(TAG, "addViaPtToCalcRoute() --> requestV2 = " + param.toString());
        BNRoutePlaner.getInstance().setRoutePlanFrom(1);
        BNRoutePlaner.getInstance().calcRoute(param, true);
        return true;

    }

    /**
     * 删除途经点并发起算路
     *
     * @param type     算路方式，大于 0 时生效
     * @param geoPoint 要删除的途经点
     */
    public static boolean removeViaPtToCalcRoute(GeoPoint geoPoint, int type) {
        LogUtil.e(TAG, "removeViaPtToCalcRoute() --> geoPoint = " + (geoPoint != null ? geoPoint.toString() : "null"));
        RoutePlanRequest param = getNormalRPRequest();
        if (param == null) {
            LogUtil.e(TAG, "removeViaPtToCalcRoute --> requestV2 is null!!!");
            return false;
        }
        if (type > 0) {
            param.calcMode = type;
        }
        if (param.viaNodes != null && param.viaNodes.size() > 0) {
            LogUtil.e(TAG, "removeViaPtToCalcRoute --> before remove via, request is " + param.toString());
            // The manager is searched for an item matching one built from geoPoint; if it finds
            // none, the request keeps every via point and the route is still recalculated.
            ViaPointItem viaPointItem = ViaPointManager.INSTANCE.findItem(new ViaPointItem(geoPoint));
            if (viaPointItem != null) {
                param.viaNodes.remove(viaPointItem);
            }
        }
        param.extras = new Bundle();
        param.extras.putBoolean("force_clear_last_route_plan_node", false);
        // Removal reports route-plan source 3, while the other two calc methods report 1.
        BNRoutePlaner.getInstance().setRoutePlanFrom(3);
        BNRoutePlaner.getInstance().calcRoute(param, true);
        return true;
    }
}
