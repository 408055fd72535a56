package com.torlelor.estimator;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
