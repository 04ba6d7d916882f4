package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the vendor navigation SDK's route node (the SDK is not served by any registry).
 */
public class RoutePlanNode {
    public String mName;
}
