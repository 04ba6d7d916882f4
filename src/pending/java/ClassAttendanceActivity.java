package com.fennovel.hddteacher.pages.main.home.attendance;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real ClassAttendanceActivity (src/main/java) joins the build with issue 7;
 * delete this file then (javac reports a duplicate class until it is deleted).
 */
public class ClassAttendanceActivity extends Activity {
}
