package com.baidu.navisdk.util.statistic.userop;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's user-operation statistics (an analytics service, not
 * rebuilt): each operation is kept in memory as "op,arg1,arg2,arg3" and never uploaded.
 */
public class UserOpStatistics {
    private static final UserOpStatistics INSTANCE = new UserOpStatistics();

    public final List<String> ops = new ArrayList<>();

    public static UserOpStatistics getInstance() {
        return INSTANCE;
    }

    public void add(String op) {
        add(op, null, null, null);
    }

    public synchronized void add(String op, String arg1, String arg2, String arg3) {
        ops.add(op + "," + arg1 + "," + arg2 + "," + arg3);
    }
}
