/*
 * Declares an empty public class with no fields or methods.
 */
package com.fennovel.baidu.utils;

public class PointUtils {
}
