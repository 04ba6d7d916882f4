package com.baidu.navisdk.module.perform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor navigation SDK's performance log store (the SDK is not served by any
 * registry): the report lines of each mode, kept in memory in the order they were added.
 */
public class PerformLogStore {
    private static final Map<Integer, List<String>> logs = new HashMap<>();

    public static synchronized List<String> getLogs(int mode) {
        List<String> lines = logs.get(mode);
        if (lines == null) {
            lines = Collections.synchronizedList(new ArrayList<String>());
            logs.put(mode, lines);
        }
        return lines;
    }
}
