/*
 * Holds one attendance record. Each field is public and has a getter that returns it unchanged,
 * with no checks or defaults, so any value may be null.
 */
package com.fennovel.hddteacher.pages.entity;

/**
 * One attendance record of a student: its type, the alarm that made it and the time of day.
 */
public class AttendanceBean {

    public String studentId;
    public String studentName;
    public String type;
    public String alarmType;
    public String hourMinute;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getType() {
        return type;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getHourMinute() {
        return hourMinute;
    }
}
