package com.baidu.navisdk.module.lightnav.listener;

/**
 * Stand-in for the vendor navigation SDK's light-navigation map-panel clicks (the SDK is not served by
 * any registry): the panel's buttons call these.
 */
public interface MapPanelListener {
    void onCloseClick();

    void onRouteSortClick();

    void onOtherRouteClick();

    void onMapModeClick();

    void onVoiceClick();
}
