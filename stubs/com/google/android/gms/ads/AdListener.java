// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms:play-services-ads), which no
// registry serves with this API here. Callers override what they need.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
