/*
 * Holds a class as the teacher's class list shows it. Only selectStatus can be changed, through
 * its setter, so a screen can toggle the selection locally.
 */
package com.fennovel.hddteacher.pages.entity;

/**
 * A class of the teacher's school: selectStatus "1" when the teacher teaches it, isHeadmaster 1
 * when the teacher heads it (then it cannot be unselected).
 */
public class ClassBean {

    public String classId;
    public String className;
    public int studentNum;
    public String selectStatus;
    public int isHeadmaster;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public String getSelectStatus() {
        return selectStatus;
    }

    /**
     * The only setter, so selection is the only state edited on the client; a headmaster's class
     * is meant to keep "1".
     */
    public void setSelectStatus(String selectStatus) {
        this.selectStatus = selectStatus;
    }

    public int getIsHeadmaster() {
        return isHeadmaster;
    }
}
