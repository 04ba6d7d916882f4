/*
 * Holds one process-wide enabled flag. The single instance is created when InstanceHolder is first
 * loaded, which getInstance triggers. The flag starts false and is read and written without
 * synchronization.
 */
package com.baidu.navisdk.module.lightnav.controller;

public class NavSettings {

    public static NavSettings getInstance() {
        return NavSettings.InstanceHolder.INSTANCE;
    }

    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static class InstanceHolder {
        public static final NavSettings INSTANCE = new NavSettings();
    }
}
