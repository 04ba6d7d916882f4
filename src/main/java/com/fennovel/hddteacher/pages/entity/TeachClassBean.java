/*
 * Holds a class the teacher teaches: id, name, student count and the teacher's role in it. The
 * getters return the fields unchanged.
 */
package com.fennovel.hddteacher.pages.entity;

/**
 * A class the teacher teaches; teacherType is "headmaster" where the teacher heads it.
 */
public class TeachClassBean {

    public String classId;
    public String className;
    public int studentNum;
    public String teacherType;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public String getTeacherType() {
        return teacherType;
    }
}
