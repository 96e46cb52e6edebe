// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms:play-services-ads), whose
// ad service can't be had here. load() answers on the main looper with a placeholder ad of the
// unit, or, while a test has switched loads to fail (MobileAds.setFailLoadsForTest), with a
// LoadAdError. show() puts up a plain full-screen dialog naming the unit; the user closes it with
// its button (or Back), which reports the dismissal to the FullScreenContentCallback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (MobileAds.loadsFailForTest()) {
                callback.onAdFailedToLoad(LoadAdError.noFillForTest(adUnitId));
            } else {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        }, MobileAds.loadDelayForTest());
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    @Override
    public String toString() {
        return "InterstitialAd{" + adUnitId + "}";
    }

    public void show(Activity activity) {
        if (activity.isFinishing()) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                        new AdError(0, "The activity is finishing"));
            }
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.DKGRAY);

        TextView text = new TextView(activity);
        text.setText("Placeholder interstitial ad " + adUnitId);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        content.addView(text);

        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close);

        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }
}
