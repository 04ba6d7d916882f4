package com.baidu.navisdk.module.lightnav.controller;

/**
 * Stand-in for the vendor navigation SDK's map camera settings (the SDK is not served by any
 * registry): whether the map's animations are switched off.
 */
public class CameraSettings {
    public static boolean animDisabled;

    public static boolean isAnimDisabled() {
        return animDisabled;
    }
}
