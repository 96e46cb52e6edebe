// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms:play-services-ads), whose ad
// service can't be had here. Ads of this stand-in are plain local placeholders: every load
// succeeds (on the main looper) unless a test has switched loads to fail or slowed them down.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static volatile boolean failLoadsForTest;

    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** For tests only: while on, every ad load fails with a LoadAdError (no fill). */
    public static void setFailLoadsForTest(boolean fail) {
        failLoadsForTest = fail;
    }

    private static volatile long loadDelayForTest;

    /** For tests only: every ad load answers this many milliseconds later (a slow network). */
    public static void setLoadDelayForTest(long millis) {
        loadDelayForTest = millis;
    }

    /** The delay of {@link #setLoadDelayForTest}; read by the loaders. */
    public static long loadDelayForTest() {
        return loadDelayForTest;
    }

    /** Whether loads fail now (see {@link #setFailLoadsForTest}); read by the loaders. */
    public static boolean loadsFailForTest() {
        return failLoadsForTest;
    }
}
