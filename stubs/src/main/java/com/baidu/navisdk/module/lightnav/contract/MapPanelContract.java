package com.baidu.navisdk.module.lightnav.contract;

/**
 * Stand-in for the vendor navigation SDK's light-navigation map-panel contract (the SDK is not served
 * by any registry): what the light-navigation page asks of the panel's controller.
 */
public interface MapPanelContract {

    interface MapPanelPresenter {
        void hideMapPanel();

        void refreshMapPanel();

        void resetMapPanel();

        void pauseMapPanel();

        void resumeMapPanel();

        void onRouteResult();
    }
}
