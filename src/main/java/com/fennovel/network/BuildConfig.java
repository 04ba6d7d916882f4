package com.fennovel.network;

public final class BuildConfig {
    // A debug build (the launcher sets hddteacher.debug); unset, as on a phone, it is a release build.
    public static final boolean DEBUG = Boolean.getBoolean("hddteacher.debug");
}
