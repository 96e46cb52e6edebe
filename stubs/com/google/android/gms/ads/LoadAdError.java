// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms:play-services-ads), which no
// registry serves with this API here. The error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /** Code of a load that got no ad. */
    static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error of a load failed by {@link MobileAds#setFailLoadsForTest}. */
    public static LoadAdError noFillForTest(String adUnitId) {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill for " + adUnitId + " (loads fail for this test)");
    }
}
