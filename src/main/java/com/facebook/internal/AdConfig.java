package com.facebook.internal;

/** Ad SDK credentials (placeholders, as the build constants in B_2) and environment (env 4 is the test environment). */
public final class AdConfig {
    public static volatile String appId = "YOUR_AD_APP_ID";
    public static volatile String appKey = "YOUR_AD_APP_KEY";
    public static int env;
}
