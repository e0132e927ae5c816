package com.brirorio.little.singham.cycle.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.brirorio.little.singham.cycle.game";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 11476;
    public static final String VERSION_NAME = "1.1.476";
}
