/*
 * Declares an empty public class with no fields or methods.
 */
package com.fennovel.baidu.byo;

public class MyAngleLatLng {
}
