package com.fennovel.common.base;

/**
 * What every screen is to its presenter; each screen's contract adds its own callbacks.
 */
public interface BaseView {
}
