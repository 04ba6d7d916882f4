package com.fennovel.hddteacher.pages.main.home.homework.assign;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real AssignActivity (src/main/java) joins the build with issue 11;
 * delete this file then (javac reports a duplicate class until it is deleted).
 */
public class AssignActivity extends Activity {
}
