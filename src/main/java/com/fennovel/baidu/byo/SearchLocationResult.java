package com.fennovel.baidu.byo;

/**
 * One place suggestion: its name, its address (city and district) and its position.
 */
public class SearchLocationResult {
    public String name;
    public String address;
    public MyLatLng latLng;
}
