/*
 * Declares a callback interface with back, close, message and visibility hooks.
 */
package com.baidu.navisdk.module.lightnav.contract;

public interface RouteGuideContract {

    interface Callback2 {

        void onBack();

        void onClose();

        void showMessage(String content);

        void setVisible(boolean isVisible);
    }
}
