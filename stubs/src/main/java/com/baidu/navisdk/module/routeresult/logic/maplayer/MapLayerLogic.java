package com.baidu.navisdk.module.routeresult.logic.maplayer;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the car page map layer logic; the pieces present name the type only.
 */
public class MapLayerLogic {
}
