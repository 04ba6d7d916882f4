/*
 * Holds a single list of teacher observers, with the same rules as RefreshInfoObservable. Adds are
 * de-duplicated, notification follows insertion order on the caller's thread, and an observer can
 * remove itself during the loop. It is meant to be notified after TeacherInfo holds the new
 * teacher.
 */
package com.fennovel.hddteacher.tools.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its observers that the shared teacher changed; notify from the main thread, observers are called on it.
 */
public class TeacherObservable {

    private static final TeacherObservable instance = new TeacherObservable();

    /**
     * Copy-on-write, so an observer can remove itself inside onTeacherUpdated without breaking the
     * loop.
     */
    private final List<TeacherObserver> observers = new CopyOnWriteArrayList<>();

    public static TeacherObservable getInstance() {
        return instance;
    }

    public void addObserver(TeacherObserver observer) {
        // Skips duplicates by equals, so an observer registered twice is called once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(TeacherObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers() {
        // Runs synchronously; an exception from one observer stops the calls to the rest.
        for (TeacherObserver observer : observers) {
            observer.onTeacherUpdated();
        }
    }
}
