package com.fennovel.hddteacher.pages.start.reset;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real RetrievePasswordActivity (src/main/java) joins
 * the build with its issue; delete this file then (javac reports a duplicate class until it is
 * deleted).
 */
public class RetrievePasswordActivity extends Activity {
}
