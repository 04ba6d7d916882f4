/*
 * Top of the config tree: a named page holding its panels by name.
 */
package com.baidu.navisdk.commute.ui.config;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;

public class Page {

    public String name;

    /**
     * Keeps the order in which panels were added. Adding a panel with an existing name replaces
     * the earlier entry.
     */
    public LinkedHashMap<String, Panel> panels = new LinkedHashMap<>();

    public Page(@NonNull String name) {
        this.name = name;
    }

    public void addPanel(@NonNull Panel panel) {
        panels.put(panel.name, panel);
    }

    @Override
    public String toString() {
        return "Page{" +
                "name='" + name + '\'' +
                ", mPanelMaps=" + panels +
                '}';
    }
}
