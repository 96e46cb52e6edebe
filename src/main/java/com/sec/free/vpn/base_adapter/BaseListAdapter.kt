/*
 * Serves a fixed, unchanging item list; each item's getViewType decides which holder kind the
 * subclass creates.
 */
package com.sec.free.vpn.base_adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Subclasses create the holders; binding hands each holder its item.
 */
abstract class BaseListAdapter(
    context: Activity,
    private val items: List<ListItem>
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Weak so holders built by subclasses never pin a closed activity; get may return null.
     */
    protected val mContext: WeakReference<Activity> = WeakReference(context)

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
