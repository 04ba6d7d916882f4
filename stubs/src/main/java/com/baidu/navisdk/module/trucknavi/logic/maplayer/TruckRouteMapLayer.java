package com.baidu.navisdk.module.trucknavi.logic.maplayer;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the truck page map layer; the pieces present name the type only.
 */
public class TruckRouteMapLayer {
}
