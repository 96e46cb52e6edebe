package com.sec.free.vpn.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.ActivityRegionBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.sec.free.vpn.fragment.FreeLocationFragment
import com.sec.free.vpn.fragment.VipLocationFragment

/**
 * The server locations, free and VIP in two tabs. A chosen region comes back to the caller as
 * "new_current_region" with RESULT_OK (RegionViewHolder); up and back close the screen without
 * one.
 */
class RegionActivity : BaseActivity() {
    override fun onExtraSetup() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRegionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Locations"

        // Both tabs share the activity's LocationViewModel, so the config is fetched once.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) FreeLocationFragment.newInstance() else VipLocationFragment.newInstance()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = if (position == 0) "Free" else "VIP"
        }.attach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
