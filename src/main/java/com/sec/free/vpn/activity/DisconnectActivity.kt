/*
 * Hosts the result screen. It reads the region name, server IP and country code from the launching
 * intent and passes them to ResultFragment2 inside R.id.container, under a toolbar titled
 * "Connected Success". Any missing extra becomes an empty string, not null. Up and back both close
 * the activity.
 */
package com.sec.free.vpn.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sec.free.vpn.R
import com.sec.free.vpn.activity.ui.result.COUNTRY_CODE
import com.sec.free.vpn.activity.ui.result.REGION_NAME
import com.sec.free.vpn.activity.ui.result.ResultFragment2
import com.sec.free.vpn.activity.ui.result.SERVER_IP

class DisconnectActivity : BaseActivity() {
    override fun onExtraSetup() {
        // No extra setup needed for DisconnectActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.result_activity)
        val regionName = intent.getStringExtra(REGION_NAME) ?: ""
        val serverIp = intent.getStringExtra(SERVER_IP) ?: ""
        val countryCode = intent.getStringExtra(COUNTRY_CODE) ?: ""
        // The fragment is added only on a fresh start. On recreation the fragment manager restores
        // the existing one, and this check keeps a second copy from being stacked on top.
        // commitNow attaches the fragment before the toolbar code below runs.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ResultFragment2.createInstance(
                        regionName,
                        serverIp,
                        countryCode
                    )
                )
                .commitNow()
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).title = "Connected Success"
        FirebaseRemoteConfig.getInstance()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
