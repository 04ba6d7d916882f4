package com.fennovel.common;

public final class BuildConfig {
}
