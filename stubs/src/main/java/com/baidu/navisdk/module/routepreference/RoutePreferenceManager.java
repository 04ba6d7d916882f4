package com.baidu.navisdk.module.routepreference;

/**
 * Stand-in for the vendor navigation SDK's route preference store (the SDK is not served by any
 * registry): the preference bits the user's route plans use.
 */
public class RoutePreferenceManager {
    private static final RoutePreferenceManager INSTANCE = new RoutePreferenceManager();

    public int preference;

    public static RoutePreferenceManager getInstance() {
        return INSTANCE;
    }

    public int getPreference() {
        return preference;
    }

    public void setPreference(int preference) {
        this.preference = preference;
    }
}
