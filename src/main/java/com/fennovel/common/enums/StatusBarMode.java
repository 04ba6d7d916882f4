/*
 * The three status bar setups that BaseActivity chooses between.
 */
package com.fennovel.common.enums;

/**
 * How BaseActivity sets up the status bar: a colour, the content under a transparent bar, or a
 * transparent bar over the title bar's own background.
 */
public enum StatusBarMode {
    Color, Screen, Gradual
}
