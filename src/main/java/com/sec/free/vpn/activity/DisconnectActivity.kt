package com.sec.free.vpn.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sec.free.vpn.R
import com.sec.free.vpn.activity.ui.result.ResultFragment2

class DisconnectActivity : BaseActivity() {
    override fun onExtraSetup() {
        // No extra setup needed for DisconnectActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.result_activity)
        // Missing extras become empty strings, so the fragment never receives null.
        val regionName = intent.getStringExtra("region_name") ?: ""
        val serverIp = intent.getStringExtra("server_ip") ?: ""
        val countryCode = intent.getStringExtra("country_code") ?: ""
        // This runs only on first creation. After a recreation the fragment manager restores its
        // fragments itself, and running it again would put a second result fragment into the
        // container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .D(
                    R.id.container,
                    ResultFragment2.newInstance(
                        regionName,
                        serverIp,
                        countryCode
                    )
                )
                .t()
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.X(true)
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
