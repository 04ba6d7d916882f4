/*
 * Describes one UI component: its unique name, whether it may be created, which UiComponent
 * subclass to build and which panel it sits in.
 */
package com.baidu.navisdk.commute.ui.config;

import com.baidu.navisdk.commute.ui.component.UiComponent;

public class ComponentConfig {

    public String name;

    public boolean enabled;

    /**
     * Filled in by PageConfig.bindComponentToPanel rather than by the constructor.
     */
    public Panel panel;

    /**
     * ComponentCenter instantiates this class reflectively.
     */
    public Class<? extends UiComponent> componentClass;

    public ComponentConfig(String name, Class<? extends UiComponent> componentClass, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.componentClass = componentClass;
    }

    @Override
    public String toString() {
        return "Component{" +
                "name='" + name + '\'' +
                ", isEnable=" + enabled +
                ", parentPanel=" + panel.name +
                '}';
    }
}
