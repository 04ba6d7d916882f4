/*
 * Implemented by screens that reload the teacher when RefreshInfoObservable notifies them.
 */
package com.fennovel.hddteacher.tools.observer;

/**
 * Told when the teacher is to be loaded again from the server (e.g. after the taught classes changed).
 */
public interface RefreshInfoObserver {
    void onRefresh();
}
