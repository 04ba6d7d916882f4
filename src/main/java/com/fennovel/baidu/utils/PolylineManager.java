/*
 * Declares an empty generic abstract class with no members.
 */
package com.fennovel.baidu.utils;

public abstract class PolylineManager<callbackType> {
}
