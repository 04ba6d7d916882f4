/*
 * Holds a search hit: a student's id and name.
 */
package com.fennovel.hddteacher.pages.entity;

/**
 * A student found by name.
 */
public class SearchBean {

    public String studentId;
    public String studentName;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }
}
