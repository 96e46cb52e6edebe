/*
 * Helpers that load drawables, convert dp and sp to pixels from a Resources object's display
 * metrics, and look up drawable and string ids by name. The flag lookups build a lowercased name
 * from a country code and pass it to the by-name lookups. Those lookups read the global
 * MyApplication.application, so they only work once it is set.
 */
package com.sec.free.vpn.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.sec.free.vpn.MyApplication

import java.util.Locale

object ResourceUtils {
    @Suppress("DEPRECATION")
    fun getDrawable(context: Context, id: Int): Drawable? {
        val appContext: Context = context.applicationContext
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ContextCompat.getDrawable(appContext, id)
        } else {
            appContext.resources.getDrawable(id)
        }
    }

    @Suppress("SameParameterValue")
    fun dpToPx(res: Resources, dp: Float): Float {
        val density = res.displayMetrics.density
        // The extra 0.5 rounds to the nearest pixel once a caller truncates to an int: 10 dp at
        // density 2.75 gives 28.0, not 27.5.
        return (dp * density + 0.5f)
    }

    @Suppress("SameParameterValue")
    fun spToPx(res: Resources, sp: Float): Float {
        val density = res.displayMetrics.scaledDensity
        return sp * density
    }

    fun getFlagResId(countryCode: String?): Int {
        return if (TextUtils.isEmpty(countryCode)) {
            -1
        } else try {
            // A code of "US" becomes flag_us. A null or empty code gives -1, and so does any
            // exception, such as an unset application. An unknown code gives 0 from getIdentifier.
            getDrawableResId(String.format("flag_%s", countryCode).lowercase(Locale.ROOT))
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun getFlagStringResId(countryCode: String?): Int {
        return if (TextUtils.isEmpty(countryCode)) {
            -1
        } else try {
            getStringResId(String.format("flag_str_%s", countryCode).lowercase(Locale.ROOT))
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * This needs MyApplication.application to be set first, or the !! throws.
     */
    fun getDrawableResId(name: String): Int {
        val application = MyApplication.application!!
        return application.resources.getIdentifier(
            name,
            "drawable",
            application.packageName,
        )
    }

    fun getStringResId(name: String): Int {
        val application = MyApplication.application!!
        return application.resources.getIdentifier(
            name,
            "string",
            application.packageName,
        )
    }
}
