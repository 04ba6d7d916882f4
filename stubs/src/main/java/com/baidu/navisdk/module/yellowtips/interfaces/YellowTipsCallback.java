package com.baidu.navisdk.module.yellowtips.interfaces;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): callback of the yellow tips banner; the pieces present name the type only.
 */
public interface YellowTipsCallback {
}
