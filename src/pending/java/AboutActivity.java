package com.fennovel.hddteacher.pages.main.mine.about;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real AboutActivity (src/main/java) joins the build with issue 14;
 * delete this file then (javac reports a duplicate class until it is deleted).
 */
public class AboutActivity extends Activity {
}
