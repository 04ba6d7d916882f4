package com.baidu.navisdk.commute.ui.interfaces;

/**
 * Type of the commute page's UI controller.
 */
public interface CommuteUiInterface {
}
