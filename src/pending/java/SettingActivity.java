package com.fennovel.hddteacher.pages.main.mine.setting;

import android.app.Activity;

/**
 * Compile-only placeholder (src/pending): the real SettingActivity (src/main/java) joins the build with issue 14;
 * delete this file then (javac reports a duplicate class until it is deleted).
 */
public class SettingActivity extends Activity {
}
