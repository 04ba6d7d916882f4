/*
 * Holds the signed-in teacher in a single shared instance. One screen sets it after loading, and
 * the others read it, possibly on other threads.
 */
package com.fennovel.hddteacher.tools.singleton;

import com.fennovel.hddteacher.pages.entity.TeacherBean;

/**
 * The signed-in teacher as last loaded from the server, shared by the screens (null until loaded).
 */
public class TeacherInfo {

    private static final TeacherInfo instance = new TeacherInfo();

    /**
     * Volatile, so a teacher set on one thread is seen by a reader on another; setting null clears
     * it.
     */
    private volatile TeacherBean teacher;

    public static TeacherInfo getInstance() {
        return instance;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }
}
