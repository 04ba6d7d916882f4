package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the vendor navigation SDK's reverse-geocoding result (the SDK is not served by any
 * registry): the name of the place at a point, empty when unknown.
 */
public class ReverseGeoResult {
    public String name;
}
