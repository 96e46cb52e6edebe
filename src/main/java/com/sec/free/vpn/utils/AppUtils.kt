package com.sec.free.vpn.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.sec.free.vpn.MyApplication

/**
 * The app's store link, link opening, installed version and installed-app check.
 */
object AppUtils {
    private var installedVersionCode = -1
    private var installedVersionName = ""

    /**
     * Reads the installed version once. Until then, or if the lookup fails, versionCode() is -1
     * and getVersionName() is empty.
     */
    @Suppress("DEPRECATION")
    fun initialize() {
        val application = MyApplication.application
        try {
            val info = application.packageManager.getPackageInfo(application.packageName, 0)
            installedVersionCode = info.versionCode
            installedVersionName = info.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun versionCode(): Int = installedVersionCode

    fun getVersionName(): String = installedVersionName

    // The store page of this app's package, as shared and rated
    fun getStoreUrl(): String =
        "https://play.google.com/store/apps/details?id=${MyApplication.application.packageName}"

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Opens the link in whatever app takes it, normally the browser; callers try the Play Store app
     * first themselves.
     */
    fun openInBrowser(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
