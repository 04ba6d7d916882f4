/*
 * Groups component configs under a named panel that can point back to its Page. componentMap keeps
 * insertion order, so components are listed in the order PageConfig binds them.
 */
package com.baidu.navisdk.commute.ui.config;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;

public class Panel {

    public String name;

    public boolean enabled;

    public Page page;

    /**
     * Keyed by component name. Adding a config with an existing name replaces the earlier one in
     * its original position.
     */
    public LinkedHashMap<String, ComponentConfig> componentMap = new LinkedHashMap<>();

    public Panel(String name, boolean enable) {
        this.name = name;
        this.enabled = enable;
    }

    public void addComponent(@NonNull ComponentConfig component) {
        componentMap.put(component.name, component);
    }

    @Override
    public String toString() {
        // The page is printed by name and null-checked, so a panel not yet bound to a page still
        // prints.
        return "Panel{" +
                "name='" + name + '\'' +
                ", isEnable=" + enabled +
                ", parentPage=" + (page == null ? null : page.name) +
                ", mComponentMap=" + componentMap +
                '}';
    }
}
