package com.fennovel.hddteacher.pages.main.mine.teach;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real TeachClassActivity (src/main/java) joins the build with issue 13;
 * delete this file then (javac reports a duplicate class until it is deleted).
 */
public class TeachClassActivity extends Activity {
}
