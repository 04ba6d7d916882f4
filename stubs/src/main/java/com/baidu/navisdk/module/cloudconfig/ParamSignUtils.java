package com.baidu.navisdk.module.cloudconfig;

import com.baidu.navisdk.util.http.center.HttpParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's request-sign helper (the SDK is not served by any registry):
 * the text a request's sign is made from: the "name=value" pairs of the parameters, sorted, joined by "&".
 */
public class ParamSignUtils {
    public static String buildSignSource(List<HttpParam> params) {
        List<String> pairs = new ArrayList<>();
        for (HttpParam param : params) {
            pairs.add(param.getName() + "=" + param.getValue());
        }
        Collections.sort(pairs);
        StringBuilder source = new StringBuilder();
        for (String pair : pairs) {
            source.append(source.length() == 0 ? "" : "&").append(pair);
        }
        return source.toString();
    }
}
