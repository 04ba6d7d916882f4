package com.fennovel.baidu;

public final class BuildConfig {
}
