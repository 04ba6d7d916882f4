package com.baidu.navisdk.module.routeresultbase.logic.driving;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): base of the driving-mode settings; the pieces present name the type only.
 */
public class BaseDrivingParams {
}
