/*
 * Keeps one shared instance, built on first use from the application context; initialize hands
 * that context to MobileAds.
 */
package com.lanvarix

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Starts the Mobile Ads SDK for the application context.
 */
class RemoteAdDataSource private constructor(private val context: Context) {
    companion object {
        private var instance: RemoteAdDataSource? = null
        fun getInstance(context: Context): RemoteAdDataSource {
            // Checked again under the lock so two racing first calls build only one instance;
            // later calls ignore their context.
            return instance ?: synchronized(this) {
                instance ?: RemoteAdDataSource(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    fun initialize() {
        MobileAds.initialize(context)
    }
}
