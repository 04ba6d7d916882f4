package com.baidu.navisdk.module.routeresultbase.interfaces;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): listener of a page module; the pieces present name the type only.
 */
public interface RRModuleListener {
}
