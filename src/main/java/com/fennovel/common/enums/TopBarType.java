/*
 * The top bar choices for a screen.
 */
package com.fennovel.common.enums;

/**
 * The bar BaseActivity puts above a screen's layout.
 */
public enum TopBarType {
    None, TitleBar, Toolbar
}
