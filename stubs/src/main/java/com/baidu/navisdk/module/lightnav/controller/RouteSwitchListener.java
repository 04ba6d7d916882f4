package com.baidu.navisdk.module.lightnav.controller;

/**
 * Stand-in for the vendor navigation SDK's route-switch control (the SDK is not served by any
 * registry): the light-navigation page hands it in to enable or disable switching routes.
 */
public interface RouteSwitchListener {
    void setSwitchEnabled(boolean enabled);
}
