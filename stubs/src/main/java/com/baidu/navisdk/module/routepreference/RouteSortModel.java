package com.baidu.navisdk.module.routepreference;

/**
 * Stand-in for the vendor navigation SDK's route sort model (the SDK is not served by any registry):
 * the text of the route sort the user asked for, "" for none.
 */
public class RouteSortModel {
    private static final RouteSortModel INSTANCE = new RouteSortModel();

    public String requestText = "";

    public static RouteSortModel getInstance() {
        return INSTANCE;
    }

    public String getRequestText() {
        return requestText;
    }
}
