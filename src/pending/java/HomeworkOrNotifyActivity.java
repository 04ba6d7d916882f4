package com.fennovel.hddteacher.pages.main.home.homework;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real HomeworkOrNotifyActivity (src/main/java) joins the build with issue 10;
 * delete this file then (javac reports a duplicate class until it is deleted).
 */
public class HomeworkOrNotifyActivity extends Activity {
}
