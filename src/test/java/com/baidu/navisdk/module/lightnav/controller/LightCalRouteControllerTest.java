/*
 * Robolectric tests of how LightCalRouteController builds its route-plan request. Before each test
 * there is no current or last location, the car point is 0,0, there are no via points and the
 * destination is fixed; each test then sets only the start sources it needs. The first test checks
 * the nodes, source, preference and via points that calcRouteWithPreference passes to
 * BNRoutePlaner. The second walks the fallback from current location to last location to car
 * point, and covers the cases where nothing is planned.
 */
package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanNodes;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanRequest;
import com.baidu.navisdk.debug.SDKDebugFileUtil;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.ModelFactory;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.nearbysearch.model.ViaPointItem;
import com.baidu.navisdk.module.nearbysearch.model.ViaPointManager;
import com.baidu.navisdk.module.routepreference.RoutePreferenceManager;
import com.baidu.navisdk.util.logic.LocationProvider;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class LightCalRouteControllerTest {

    private final LocationProvider location = LocationProvider.getInstance();
    private final BNRouteGuider guider = BNRouteGuider.getInstance();
    /**
     * The route-plan model is fetched by the name "RoutePlanModel" and cast, and the controller
     * reads its endNode as the destination.
     */
    private final RoutePlanModel plan = (RoutePlanModel) ModelFactory.getInstance().getModel("RoutePlanModel");

    /**
     * Both coordinates are whole E6 integers, e.g. 116400000 for 116.4.
     */
    private static GeoPoint point(int longitudeE6, int latitudeE6) {
        GeoPoint point = new GeoPoint();
        point.setLongitudeE6(longitudeE6);
        point.setLatitudeE6(latitudeE6);
        return point;
    }

    @Before
    public void noLocationButADestination() {
        location.currentGeoPoint = null;
        location.lastGeoPoint = null;
        guider.carX = 0;
        // All start sources are cleared so that each test turns on only the ones it checks; the
        // second test shows that a 0 car coordinate gives no start.
        guider.carY = 0;
        // Via points live in a shared manager and are cleared, so none come in from another test.
        ViaPointManager.INSTANCE.items.clear();
        // The destination is rebuilt every time because the second test sets it to null.
        plan.endNode = new RoutePlanNode(point(116500000, 40000000), 0, "公司", null);
    }

    @Test
    public void routeStartsAtTheCurrentLocation() {
        location.currentGeoPoint = point(116400000, 39900000);
        // Both the current and the last location are set, so the assertions below show that the
        // current one is used.
        location.lastGeoPoint = point(116300000, 39800000);
        ViaPointItem via = new ViaPointItem(point(116450000, 39950000));
        ViaPointManager.INSTANCE.items.add(via);
        assertTrue(LightCalRouteController.calcRouteWithPreference(0, 2));

        BNRoutePlaner planer = BNRoutePlaner.getInstance();
        RoutePlanNodes nodes = planer.getRoutePlanParams().getNodes();
        assertEquals(location.currentGeoPoint, nodes.startNode.mGeoPoint);
        assertEquals("我的位置", nodes.startNode.mName);
        // The start node is built from the location, named "我的位置", and has node type 3.
        assertEquals(3, nodes.startNode.mNodeType);
        assertEquals(plan.endNode, nodes.endNode);
        // The end node equals the model's destination and carries node type 1.
        assertEquals(1, nodes.endNode.mNodeType);
        assertEquals(1, planer.routePlanFrom);
        // routePlanFrom becomes 1, and the planner's preference for 1 must equal the global route
        // preference.
        assertEquals(planer.getRoutePlanPreference(1), RoutePreferenceManager.getInstance().getPreference());
        // getNormalRPRequest is called again here and still holds the via point added above.
        assertEquals(via, LightCalRouteController.getNormalRPRequest().viaNodes.get(0));
    }

    @Test
    public void withoutACurrentLocationTheLastOneThenTheCarPointStarts() {
        location.lastGeoPoint = point(116300000, 39800000);
        // With no current location, the last location starts the route.
        assertEquals(location.lastGeoPoint, LightCalRouteController.getNormalRPRequest().startNode.mGeoPoint);

        location.lastGeoPoint = null;
        guider.carX = 116200000;
        guider.carY = 39700000;
        RoutePlanRequest request = LightCalRouteController.getNormalRPRequest();
        assertEquals(point(116200000, 39700000), request.startNode.mGeoPoint);
        // With neither location, the car point (carX, carY) starts the route, and this request has
        // calcMode 2.
        assertEquals(2, request.calcMode);

        // no start point at all, or no destination: nothing to plan
        guider.carY = 0;
        // Setting carY alone to 0 removes the start point, so calcRouteWithPreference returns
        // false.
        assertFalse(LightCalRouteController.calcRouteWithPreference(0, 2));
        guider.carY = 39700000;
        plan.endNode = null;
        // A null destination makes getNormalRPRequest return null even though a start point
        // exists.
        assertNull(LightCalRouteController.getNormalRPRequest());
        List<String> logs = SDKDebugFileUtil.getInstance().coreLogs;
        // That case also writes a core log line, which the test checks as the last entry in the
        // debug utility's list.
        assertEquals("CoreLog_Common: getNormalRPRequest return endNode is null", logs.get(logs.size() - 1));
    }
}
