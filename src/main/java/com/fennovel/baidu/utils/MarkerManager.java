/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.fennovel.baidu.utils;

public abstract class MarkerManager {
}
