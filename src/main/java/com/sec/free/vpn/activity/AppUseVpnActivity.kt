package com.sec.free.vpn.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AppListActivityBinding
import app.vpn.adapter.AppItem
import com.sec.free.vpn.R
import com.sec.free.vpn.base_adapter.ListItem
import com.sec.free.vpn.recyleview.adapter.AppListAdapter
import com.sec.free.vpn.view_model.AppListViewModel

/**
 * The launchable apps, each with a switch that is on while the app goes through the VPN.
 */
class AppUseVpnActivity : BaseActivity() {
    /**
     * Activity-scoped: the rows' AppViewHolder gets the same model, so all of them change one
     * list.
     */
    private val viewModel: AppListViewModel by viewModels()

    override fun onExtraSetup() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AppListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.nav_app_use)

        binding.applist.layoutManager = LinearLayoutManager(this)
        binding.progressBar.visibility = View.VISIBLE
        viewModel.list.observe(this) { apps ->
            val items = apps.mapTo(ArrayList<ListItem>()) { AppItem(it) }
            binding.applist.adapter = AppListAdapter(this, items)
            binding.progressBar.visibility = View.GONE
        }
        viewModel.loadAppsAsync()
    }

    /**
     * Leaving the screen saves the list, which the next connection reads.
     */
    override fun onPause() {
        viewModel.saveDisAllowApps()
        super.onPause()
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
