package com.baidu.navisdk.util.http.center;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's request parameter helpers (the SDK is not served by any
 * registry).
 */
public class HttpParamUtils {
    /** The parameters by name, in order; a later one with the same name wins. */
    public static LinkedHashMap<String, String> toMap(List<HttpParam> params) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (params != null) {
            for (HttpParam param : params) {
                map.put(param.getName(), param.getValue());
            }
        }
        return map;
    }
}
