package com.sec.free.vpn.base_adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Holds the activity weakly, so a row never keeps a closed screen alive.
 */
abstract class BaseViewHolder(
    val activityRef: WeakReference<Activity>,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: ListItem?, position: Int)
}
