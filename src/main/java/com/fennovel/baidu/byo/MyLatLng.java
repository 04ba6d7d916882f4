/*
 * Wraps a Baidu LatLng together with float copies of its coordinates, track index and count fields
 * and an optional address, and makes it Parcelable so it can pass between Android components. The
 * double constructor builds the LatLng first and derives the floats from it; the LatLng
 * constructor delegates to it. The Parcel constructor and writeToParcel must handle the six fields
 * in the same order.
 */
package com.fennovel.baidu.byo;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class MyLatLng implements Parcelable {

    public LatLng latLng;
    public float latitude;
    public float longitude;
    public int trackIndex;
    public int trackCount;
    public String address;

    public MyLatLng(double lat, double lng) {
        this.latLng = new LatLng(lat, lng);
        // The float copies keep only float precision, about seven significant digits; latLng keeps
        // the full double values.
        this.latitude = (float) this.latLng.latitude;
        this.longitude = (float) this.latLng.longitude;
    }

    public MyLatLng(LatLng latLng) {
        this(latLng.latitude, latLng.longitude);
    }

    @Override
    public String toString() {
        return "MyLatLng{" +
                "mLatLng=" + latLng +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", trackIndex=" + trackIndex +
                ", address='" + address + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * and corrupts every later field.
     */
    public MyLatLng(Parcel in) {
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        latitude = in.readFloat();
        longitude = in.readFloat();
        trackIndex = in.readInt();
        trackCount = in.readInt();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(latLng, flags);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeInt(trackIndex);
        dest.writeInt(trackCount);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MyLatLng> CREATOR = new Creator<MyLatLng>() {
        @Override
        public MyLatLng createFromParcel(Parcel in) {
            return new MyLatLng(in);
        }

        @Override
        public MyLatLng[] newArray(int size) {
            return new MyLatLng[size];
        }
    };
}
