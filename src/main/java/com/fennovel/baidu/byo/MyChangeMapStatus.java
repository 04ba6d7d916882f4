/*
 * Declares an empty class; the map status listeners in this package pass it.
 */
package com.fennovel.baidu.byo;

public class MyChangeMapStatus {
}
