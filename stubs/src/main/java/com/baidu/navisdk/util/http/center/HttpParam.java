package com.baidu.navisdk.util.http.center;

/**
 * Stand-in for the vendor navigation SDK's request parameter (the SDK is not served by any registry).
 */
public interface HttpParam {
    String getName();

    String getValue();
}
