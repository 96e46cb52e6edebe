// Stand-in for Google Mobile Ads' MediaContent (com.google.android.gms:play-services-ads), which no
// registry serves with this API here. The media of a placeholder native ad: one still image.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public class MediaContent {

    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}
