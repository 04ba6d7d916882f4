package com.baidu.navisdk.module.lightnav.controller;

/**
 * Stand-in for the vendor navigation SDK's light-navigation route tabs (a view of the SDK, which is not
 * served by any registry): nothing is drawn; it keeps the selected tab, 0 (the default route) after a
 * reset.
 */
public class TabPanel {
    public int selectedTab;

    public void selectTab(int tab) {
        selectedTab = tab;
    }

    public void resetTab() {
        selectedTab = 0;
    }
}
