package com.fennovel.hddteacher.pages.main.home.schedule;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real ClassScheduleActivity (src/main/java) joins the build with issue 9;
 * delete this file then (javac reports a duplicate class until it is deleted).
 */
public class ClassScheduleActivity extends Activity {
}
