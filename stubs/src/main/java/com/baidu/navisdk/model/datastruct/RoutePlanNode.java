package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the vendor navigation SDK's route node (the SDK is not served by any registry).
 */
public class RoutePlanNode {
    public GeoPoint mGeoPoint;
    public int mNodeType;
    public String mName;
    public String mDescription;
    public String mUID;

    public RoutePlanNode(GeoPoint point, int nodeType, String name, String description) {
        mGeoPoint = point;
        mNodeType = nodeType;
        mName = name;
        mDescription = description;
    }

    public void setUID(String uid) {
        mUID = uid;
    }
}
