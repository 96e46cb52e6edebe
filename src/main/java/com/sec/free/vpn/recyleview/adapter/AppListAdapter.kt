/*
 * Turns each app-list entry into a row: a fresh al_item_apps layout wrapped in an AppViewHolder
 * that shares the adapter's weak activity reference.
 */
package com.sec.free.vpn.recyleview.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sec.free.vpn.R
import com.sec.free.vpn.base_adapter.BaseListAdapter
import com.sec.free.vpn.base_adapter.BaseViewHolder
import com.sec.free.vpn.base_adapter.ListItem
import com.sec.free.vpn.recyleview.holder.AppViewHolder

/**
 * Adapter for displaying app list items in RecyclerView
 */
class AppListAdapter(
    context: Activity,
    items: MutableList<ListItem>
) : BaseListAdapter(context, items) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The !! makes row creation throw once the activity behind the weak reference is gone.
        val inflater = LayoutInflater.from(mContext.get()!!)
        val itemView = inflater.inflate(R.layout.al_item_apps, parent, false)
        return AppViewHolder(mContext, itemView)
    }
}
