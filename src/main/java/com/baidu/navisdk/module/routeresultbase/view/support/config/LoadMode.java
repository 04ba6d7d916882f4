/*
 * Load modes for route-result modules, each carrying an int value built by bit shifts.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.config;

/**
 * 模块加载模式
 */
public enum LoadMode {
    INVALID(-1 << 12),
    SUPPORT_MODULE(0), //能力模块
    NORMAL_BUSINESS_MODULE(1 << 12), //普通业务模块
    LAZY_BUSINESS_MODE(1 << 13);   //懒加载模块

    public int value;

    LoadMode(int value) {
        this.value = value;
    }
}
