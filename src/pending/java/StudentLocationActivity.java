package com.fennovel.hddteacher.pages.main.home.attendance.detail.location;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real StudentLocationActivity (src/main/java) joins the
 * build with its issue; delete this file then (javac reports a duplicate class until it is deleted).
 */
public class StudentLocationActivity extends Activity {
}
