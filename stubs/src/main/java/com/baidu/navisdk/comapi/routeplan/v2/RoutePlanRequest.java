package com.baidu.navisdk.comapi.routeplan.v2;

import android.os.Bundle;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

/**
 * Stand-in for the vendor navigation SDK's route request (the SDK is not served by any registry).
 */
public class RoutePlanRequest {
    public RoutePlanNode startNode;
    public ArrayList<RoutePlanNode> viaNodes;
    public RoutePlanNode endNode;
    public int calcMode;
    public int preference;
    public Object extraParam;
    public Bundle extras;

    @Override
    public String toString() {
        return "RoutePlanRequest{start=" + startNode + ", via=" + viaNodes + ", end=" + endNode
                + ", calcMode=" + calcMode + ", preference=" + preference + ", extras=" + extras + "}";
    }
}
