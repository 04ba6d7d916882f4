package com.baidu.navisdk.framework.interfaces;

/**
 * Stand-in for the vendor navigation SDK's lifecycle marker of page parts (the SDK is not served by
 * any registry); no member of it is called by the pieces present.
 */
public interface Lifecycle {
}
