/*
 * Holds a student's attendance, split into three lists by day, along with the student's name,
 * class, guardian phone and device imei. The getters return the lists themselves and do no null
 * checks, so an absent day can be null.
 */
package com.fennovel.hddteacher.pages.entity;

import java.util.List;

/**
 * A student's attendance of today, yesterday and the day before, with the guardian and device.
 */
public class AttendanceDetailBean {

    public String name;
    public String className;
    public String guardianPhone;
    public String imei;
    public List<AttendanceBean> today;
    public List<AttendanceBean> yesterday;
    public List<AttendanceBean> beforeYesterday;

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public String getGuardianPhone() {
        return guardianPhone;
    }

    public String getImei() {
        return imei;
    }

    public List<AttendanceBean> getToday() {
        return today;
    }

    public List<AttendanceBean> getYesterday() {
        return yesterday;
    }

    public List<AttendanceBean> getBeforeYesterday() {
        return beforeYesterday;
    }
}
