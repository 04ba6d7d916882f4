/*
 * Holds a posted homework or notice, with its author, class, photo URLs and read counts. Every
 * getter returns its field unchanged and does no null check.
 */
package com.fennovel.hddteacher.pages.entity;

import java.util.List;

/**
 * A posted homework or class notice; createTime is "yyyy-MM-dd HH:mm", photoList holds photo URLs.
 */
public class HomeworkNoticeBean {

    public String id;
    public String title;
    public String content;
    public String courseName;
    public String teacherName;
    public String teacherPhotoAddr;
    public String className;
    public String createTime;
    /**
     * The list itself is returned, not a copy, and it may be null when the reply has no photos.
     */
    public List<String> photoList;
    /**
     * readNum and unreadNum are separate counts; their sum is the number of recipients.
     */
    public int readNum;
    public int unreadNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhotoAddr() {
        return teacherPhotoAddr;
    }

    public String getClassName() {
        return className;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
