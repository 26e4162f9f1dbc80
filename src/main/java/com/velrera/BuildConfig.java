package com.velrera;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
