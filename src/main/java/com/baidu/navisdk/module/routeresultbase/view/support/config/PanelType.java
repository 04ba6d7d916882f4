/*
 * Panel kinds that a sub-module can belong to, each with an int typeValue that toString prints
 * next to the constant's name.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.config;

public enum PanelType {
    INVALID(0x0),
    HEAD_PANEL(0x1),
    CENTER_PANEL(1 << 2), //内容在中间模式的面板
    BOTTOM_PANEL(1 << 3), //底部面板
    SCREEN_PANEL(22);

    public int typeValue;

    PanelType(int value) {
        typeValue = value;
    }

    @Override
    public String toString() {
        return "Panel{" +
                "name=" + name() +
                ", type=" + typeValue +
                '}';
    }
}
