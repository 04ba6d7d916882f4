/*
 * Holds a student's name and photo address, returned unchanged.
 */
package com.fennovel.hddteacher.pages.entity;

/**
 * A student of a class.
 */
public class StudentBean {

    public String studentName;
    public String photoAddr;

    public String getStudentName() {
        return studentName;
    }

    public String getPhotoAddr() {
        return photoAddr;
    }
}
