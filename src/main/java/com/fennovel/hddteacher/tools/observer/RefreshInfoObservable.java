/*
 * Holds a single list of refresh observers. Adding the same observer twice keeps one entry.
 * notifyObservers calls each observer's onRefresh in the order they were added, and on the
 * caller's thread.
 */
package com.fennovel.hddteacher.tools.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks its observers to load the teacher again; notify from the main thread, observers are called on it.
 */
public class RefreshInfoObservable {

    private static final RefreshInfoObservable instance = new RefreshInfoObservable();

    /**
     * Copy-on-write, so an observer may add or remove observers during notifyObservers; the loop
     * runs over the snapshot taken when it started.
     */
    private final List<RefreshInfoObserver> observers = new CopyOnWriteArrayList<>();

    public static RefreshInfoObservable getInstance() {
        return instance;
    }

    public void addObserver(RefreshInfoObserver observer) {
        // Skips an observer already present, by equals, so it is called only once per
        // notification.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(RefreshInfoObserver observer) {
        // Removing an observer that was never added does nothing.
        observers.remove(observer);
    }

    public void notifyObservers() {
        // Calls observers one after another; an exception from one stops the loop, so later
        // observers are not called.
        for (RefreshInfoObserver observer : observers) {
            observer.onRefresh();
        }
    }
}
