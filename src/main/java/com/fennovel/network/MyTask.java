/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.fennovel.network;

public class MyTask {
}
