/*
 * Holds a student's device state: online status, battery, positioning type, address, three
 * timestamps and BD-09 coordinates in a nested BdBean. All values are strings except the
 * coordinates, and the getters return them unchanged.
 */
package com.fennovel.hddteacher.pages.entity;

/**
 * The last known state of a student's device; times are "yyyy-MM-dd HH:mm:ss", bd is BD-09.
 */
public class LocationBean {

    public String name;
    public String status; //online, offline
    public String electricity; //电量百分比
    public String posType; //gps, wifi, lbs
    public String addr;
    public String gpsTime;
    public String hbTime;
    public String otherPosTime;
    /**
     * May be null if the reply has no coordinates; the coordinates are read through getBd().
     */
    public BdBean bd;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getElectricity() {
        return electricity;
    }

    public String getPosType() {
        return posType;
    }

    public String getAddr() {
        return addr;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public String getHbTime() {
        return hbTime;
    }

    public String getOtherPosTime() {
        return otherPosTime;
    }

    public BdBean getBd() {
        return bd;
    }

    /**
     * A pair of coordinates; both are 0 when not set, which cannot be told apart from a real 0.
     */
    public static class BdBean {

        public double lat;
        public double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
