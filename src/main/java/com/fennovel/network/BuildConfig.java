package com.fennovel.network;

public final class BuildConfig {
}
