/*
 * Declares an empty final class with no members or behavior.
 */
package com.fennovel.hddteacher;

public final class GlideApp {
}
