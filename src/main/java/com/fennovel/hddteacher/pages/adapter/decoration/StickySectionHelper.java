/*
 * An empty class with no fields or methods, so it holds no state.
 */
package com.fennovel.hddteacher.pages.adapter.decoration;

public class StickySectionHelper {
}
