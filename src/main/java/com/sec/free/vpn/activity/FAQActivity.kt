/*
 * Shows the FAQ screen as an ExpandableListView filled by a FaqListAdapter set to type 1, under a
 * toolbar with an up arrow. Up and back both finish the activity.
 */
package com.sec.free.vpn.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ExpandableListView
import com.sec.free.vpn.R
import com.sec.free.vpn.recyleview.adapter.FaqListAdapter

class FAQActivity : BaseActivity() {

    override fun onExtraSetup() {
        // No extra setup needed for FAQActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A null group indicator removes the list's default expand/collapse arrow from each group
        // row.
        findViewById<ExpandableListView>(R.id.list).setGroupIndicator(null)
        val adapter = FaqListAdapter()
        // The type is set before setAdapter, so the list uses it from its first layout. What 1
        // selects is decided inside FaqListAdapter.
        adapter.setType(1)
        findViewById<ExpandableListView>(R.id.list).setAdapter(adapter)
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
