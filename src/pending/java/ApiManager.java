package com.fennovel.hddteacher.net;

/**
 * Compile-only placeholder (src/pending): the real ApiManager (src/main/java) joins the build with
 * its issue; delete this file then (javac reports a duplicate class until it is deleted). Until
 * then the server switch only flips this flag.
 */
public class ApiManager {

    private static final ApiManager instance = new ApiManager();
    private boolean backup;

    public static ApiManager getInstance() {
        return instance;
    }

    public void useMainServer() {
        backup = false;
    }

    public void useBackupServer() {
        backup = true;
    }

    public boolean isBackupServer() {
        return backup;
    }
}
