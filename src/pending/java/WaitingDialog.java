package com.fennovel.hddteacher.pages.dialog;

/**
 * Compile-only placeholder (src/pending): the real WaitingDialog (src/main/java) joins the build with
 * issue 7; delete this file then (javac reports a duplicate class until it is deleted). The mine tab only
 * dismisses it, and nothing in the build shows it yet.
 */
public class WaitingDialog {

    private static final WaitingDialog instance = new WaitingDialog();

    public static WaitingDialog getInstance() {
        return instance;
    }

    public void dismiss() {
    }
}
