package com.fennovel.hddteacher.pages.main.mine.info;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real InformationActivity (src/main/java) joins the build with issue 12;
 * delete this file then (javac reports a duplicate class until it is deleted).
 */
public class InformationActivity extends Activity {
}
