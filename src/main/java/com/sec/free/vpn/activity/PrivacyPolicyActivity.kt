package com.sec.free.vpn.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sec.free.vpn.R

/**
 * Shows the privacy policy page in a WebView; reached from the consent page and from About.
 */
class PrivacyPolicyActivity : BaseActivity() {
    companion object {
        /**
         * @param isPrivacyPolicy true when the page shows the privacy policy, passed on as the extra
         * WEBVIEW_IS_PRIVACY_POLICY
         */
        @JvmStatic
        fun start(activity: Activity, isPrivacyPolicy: Boolean) {
            val intent = Intent(activity, PrivacyPolicyActivity::class.java)
            intent.putExtra(WEBVIEW_IS_PRIVACY_POLICY, isPrivacyPolicy)
            activity.startActivity(intent)
        }
    }

    override fun onExtraSetup() {
        // No extra setup needed for PrivacyPolicyActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.activity_toolbar_title_policy)
        val webView = findViewById<WebView>(R.id.policy_webview)
        // Keeps the policy's own links inside this page.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(PRIVACY_POLICY_URL)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the page, like Back.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
