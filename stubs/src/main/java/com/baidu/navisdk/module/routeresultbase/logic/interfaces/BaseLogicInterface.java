package com.baidu.navisdk.module.routeresultbase.logic.interfaces;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): what a page logic offers.
 */
public interface BaseLogicInterface<M> {
    <T> T getComponent(Class<T> clazz);

    void onSelectionChanged(boolean selected);

    /** A message came from a page of another session; a logic that cares overrides this. */
    default void onSessionMismatch(boolean mismatch) {
    }
}
