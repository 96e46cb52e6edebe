/*
 * Shows the app's about screen: a toolbar with an up arrow, the version label and two tappable
 * rows. The rate row opens the app's own store listing, first in the Play Store app and otherwise
 * in a browser with the same address. The privacy row starts PrivacyPolicyActivity. Up and back
 * both finish the activity.
 */
package com.sec.free.vpn.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.sec.free.vpn.R
import com.sec.free.vpn.utils.AppUtils

class AboutActivity : BaseActivity() {

    override fun onExtraSetup() {
        // No extra setup needed for AboutActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The label is "V " followed by AppUtils.getVersionName(), so a version name of 1.2.3
        // shows as "V 1.2.3".
        findViewById<AppCompatTextView>(R.id.about_version).text =
            "V ${AppUtils.getVersionName()}"
        findViewById<AppCompatTextView>(R.id.about_rate).setOnClickListener {
            rateApp(this, it)
        }
        findViewById<AppCompatTextView>(R.id.about_privacy_policy).setOnClickListener {
            openPrivacyPolicy(this, it)
        }
    }

    private fun openPrivacyPolicy(activity: AboutActivity, view: View) {
        PrivacyPolicyActivity.start(activity, true)
    }

    private fun rateApp(activity: AboutActivity, view: View) {
        val appPackageName = activity.packageName

        // The address is built from the activity's own package name, so the listing matches
        // whatever package id this build is installed as.
        val url = "https://play.google.com/store/apps/details?id=$appPackageName"

        if (AppUtils.isAppInstalled(activity, "com.android.vending")) {
            val myAppLinkToMarket =
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            myAppLinkToMarket.setPackage("com.android.vending")
            // If starting the store intent throws, the exception is printed and the same URL is
            // opened through AppUtils.openInBrowser instead.
            try {
                activity.startActivity(myAppLinkToMarket)
            } catch (ex: Exception) {
                ex.printStackTrace()
                AppUtils.openInBrowser(
                    activity,
                    url
                )
            }

        } else {
            AppUtils.openInBrowser(activity, url)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Home, the toolbar up arrow, goes through onBackPressed, so up and back share one path. The
     * superclass result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
