package com.fennovel.depend;

public final class BuildConfig {
}
