/*
 * Holds a notice recipient's name and photo address, returned unchanged.
 */
package com.fennovel.hddteacher.pages.entity;

/**
 * A recipient of a notice, listed as read or unread.
 */
public class NoticeStudentBean {

    public String studentName;
    public String photoAddr;

    public String getStudentName() {
        return studentName;
    }

    public String getPhotoAddr() {
        return photoAddr;
    }
}
