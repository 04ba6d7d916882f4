package com.baidu.navisdk.module.trucknavi.model;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the truck page model; the pieces present name the type only.
 */
public class TruckRouteResultModel {
}
