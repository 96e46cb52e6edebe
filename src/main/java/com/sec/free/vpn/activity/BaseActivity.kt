package com.sec.free.vpn.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of every screen.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Runs once the subclass's own onCreate has finished, so its content view is already set.
     */
    abstract fun onExtraSetup()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onExtraSetup()
    }
}
