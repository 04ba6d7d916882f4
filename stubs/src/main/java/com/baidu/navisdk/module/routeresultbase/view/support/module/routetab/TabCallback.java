package com.baidu.navisdk.module.routeresultbase.view.support.module.routetab;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): callback of the route tabs; the pieces present name the type only.
 */
public interface TabCallback {
}
