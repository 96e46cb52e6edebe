/*
 * Builds an Android view for a loaded Google Mobile Ads native ad. It inflates the style's layout
 * as a NativeAdView and registers its asset views by id. It then fills the headline, media, body,
 * call to action and icon from the ad, hiding any optional asset that is null. The ad is attached
 * to the view last, after every asset view is registered and filled.
 */
package app.ads.nativead

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.lanvarix.R
import com.sec.free.vpn.utils.Logger
import adstyle.NativeAdStyle

/**
 * The layout in style.layoutId must have a NativeAdView root holding these five ids with matching
 * view types (TextView headline and body, AppCompatTextView call to action, ImageView icon), or
 * the casts below throw ClassCastException.
 */
fun NativeAd.inflateNativeAd(context: Context, style: NativeAdStyle): View {
    // Inflated with no parent, so the caller must add the returned view to a container.
    val nativeAdView = LayoutInflater.from(context)
        .inflate(style.layoutId, null, false) as NativeAdView
    with(nativeAdView) {
        mediaView = findViewById(R.id.native_ad_main_image)
        headlineView = findViewById(R.id.native_ad_title)
        callToActionView = findViewById(R.id.native_ad_cta)
        iconView = findViewById(R.id.native_ad_icon_image)
        bodyView = findViewById(R.id.native_ad_text)
    }

    // Headline text
    (nativeAdView.headlineView as TextView).text = headline

    // Media content
    nativeAdView.mediaView.apply {
        // Inside apply, this is the MediaView, which has its own mediaContent, so the label
        // selects the ad's property.
        mediaContent = this@inflateNativeAd.mediaContent
        setImageScaleType(ImageView.ScaleType.CENTER_CROP)
    }

    // Ad body, if it's null, hide the body view
    val bodyStr: String? = body
    if (bodyStr == null) {
        // INVISIBLE keeps the body's space so nearby views don't shift; the icon uses GONE
        // instead.
        nativeAdView.bodyView.visibility = View.INVISIBLE
    } else {
        Logger.log(LOG_TAG, "native ad body str : $bodyStr")
        nativeAdView.bodyView.visibility = View.VISIBLE
        (nativeAdView.bodyView as TextView).text = bodyStr
    }

    // Call to action button
    val cta = callToAction
    if (cta == null) {
        nativeAdView.callToActionView.visibility = View.INVISIBLE
    } else {
        nativeAdView.callToActionView.visibility =
            View.VISIBLE
        (nativeAdView.callToActionView as AppCompatTextView).text = cta
    }

    // Icon of the app
    val iconImage: NativeAd.Image? = icon
    if (iconImage == null) {
        nativeAdView.iconView.visibility = View.GONE
    } else {
        (nativeAdView.iconView as ImageView).setImageDrawable(iconImage.drawable)
        nativeAdView.iconView.visibility = View.VISIBLE
    }

    // Advertiser is only logged
    Logger.log(LOG_TAG, "native ad advertiser : $advertiser")

    // assign NativeAd object to the native view
    nativeAdView.nativeAd = this
    return nativeAdView
}

/**
 * Tag shared by both log calls above.
 */
private const val LOG_TAG = "DEMO VPN ADS SDK NATIVE EXTENSION"
