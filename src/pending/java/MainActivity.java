package com.fennovel.hddteacher.pages.main;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real MainActivity (src/main/java) joins the build
 * with its issue; delete this file then (javac reports a duplicate class until it is deleted).
 */
public class MainActivity extends Activity {
}
