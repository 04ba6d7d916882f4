/*
 * Implemented by screens that redraw from TeacherInfo once it has been loaded again.
 */
package com.fennovel.hddteacher.tools.observer;

/**
 * Told when the shared teacher ({@link com.fennovel.hddteacher.tools.singleton.TeacherInfo}) was loaded anew.
 */
public interface TeacherObserver {
    void onTeacherUpdated();
}
