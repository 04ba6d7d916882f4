/*
 * Holds one timetable row, a section number and the course name for each of the seven days. The
 * getters return the fields unchanged, so a day with no course holds whatever the server sent,
 * including null.
 */
package com.fennovel.hddteacher.pages.entity;

/**
 * One section (lesson slot) of a class's week, with the course of each day.
 */
public class ClassScheduleBean {

    /**
     * An int, so it is 0 when the reply has no section.
     */
    public int section;
    public String monday;
    public String tuesday;
    public String wednesday;
    public String thursday;
    public String friday;
    public String saturday;
    public String sunday;

    public int getSection() {
        return section;
    }

    public String getMonday() {
        return monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public String getThursday() {
        return thursday;
    }

    public String getFriday() {
        return friday;
    }

    public String getSaturday() {
        return saturday;
    }

    public String getSunday() {
        return sunday;
    }
}
