/*
 * Lets callers ask the commute core two yes-or-no questions about a given route tip.
 */
package com.baidu.navisdk.commute.core.interfaces;

/**
 * Commute core's answers on the current route tip, asked before leaving the route state.
 */
public interface CommuteCoreInterface {
    boolean isNeedReCalcRoute(String tip);

    boolean isGuideReady(String tip);
}
