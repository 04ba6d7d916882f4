package com.fennovel.hddteacher;

public final class BuildConfig {
}
