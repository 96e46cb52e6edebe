// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms:play-services-ads), whose ad
// service can't be had here. A placeholder ad: its texts name its unit, its icon and media are
// plain colour fills.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {

    private final String adUnitId;
    private final Image icon;
    private final MediaContent mediaContent;

    /** A placeholder ad of the given unit (made by the stand-in's AdLoader). */
    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
        Drawable iconDrawable = new ColorDrawable(Color.rgb(0x3F, 0x51, 0xB5));
        this.icon = new Image() {
            @Override
            public Drawable getDrawable() {
                return iconDrawable;
            }
        };
        this.mediaContent = new MediaContent(new ColorDrawable(Color.rgb(0xB0, 0xBE, 0xC5)));
    }

    public String getHeadline() {
        return "Placeholder ad " + adUnitId;
    }

    public String getBody() {
        return "A plain placeholder native ad of unit " + adUnitId + ".";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Placeholder advertiser of " + adUnitId;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public String toString() {
        return "NativeAd{" + adUnitId + "}";
    }

    /** An image asset of an ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
