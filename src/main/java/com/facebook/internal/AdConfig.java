package com.facebook.internal;

/** Ad SDK credentials and environment, filled at run time (env 4 is the test environment). */
public final class AdConfig {
    public static volatile String appId = "";
    public static volatile String appKey = "";
    public static int env;
}
