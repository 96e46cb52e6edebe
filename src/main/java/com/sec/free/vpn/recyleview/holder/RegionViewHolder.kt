/*
 * Shows one server region per row, with its flag, name, VIP badge and a highlight for the current
 * choice, and handles the tap that picks it. bind fills the row from the RegionItem and
 * VpnRemoteConfig, then sets a click listener that passes the item and this holder to
 * handleItemClick. A VIP-only region tapped by a non-VIP user opens PurchaseActivity. Any other
 * tap logs a change_location event to Firebase Analytics, returns the region as the activity's
 * result and finishes the activity.
 */
package com.sec.free.vpn.recyleview.holder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.activity.PurchaseActivity
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.base_adapter.BaseViewHolder
import com.sec.free.vpn.base_adapter.ListItem
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.utils.ResourceUtils
import app.vpn.adapter.RegionItem
import java.lang.ref.WeakReference

/**
 * ViewHolder for region/server location list items
 */
class RegionViewHolder(
    activity: WeakReference<Activity>,
    itemView: View
) : BaseViewHolder(activity, itemView) {
    
    override fun bind(item: ListItem?, position: Int) {
        if (item == null) {
            return
        }
        
        val regionItem = item as RegionItem
        // Once the activity is gone, the row is not filled at all, so no click listener is
        // attached either.
        if (activityRef.get() == null) {
            return
        }
        
        // The listener captures this bind's item, so a recycled row always reports the region it
        // currently shows.
        itemView.setOnClickListener { view ->
            handleItemClick(regionItem, this, view)
        }
        
        val title = itemView.findViewById<AppCompatTextView>(R.id.region_title)
        val description = itemView.findViewById<AppCompatTextView>(R.id.region_sub_title)
        val icon = itemView.findViewById<AppCompatImageView>(R.id.ignore_list_icon)
        val currentBg = itemView.findViewById<View>(R.id.current_bg)
        
        description.text = regionItem.region.name
        // -1 means no string exists for the flag key; the title is then left unchanged.
        val titleResId = ResourceUtils.getFlagStringResId(regionItem.region.flagKey)
        if (titleResId != -1) {
            title.text = itemView.resources.getString(titleResId)
        }
        
        // Highlight currently selected region
        val currentRegion = VpnRemoteConfig.instance.newCurrentId
        // With no saved region the first row is highlighted; otherwise only the row whose country
        // code equals the saved id, e.g. saved "de" highlights just the row with code "de".
        if (TextUtils.isEmpty(currentRegion)) {
            if (position == 0) {
                currentBg.visibility = View.VISIBLE
            } else {
                currentBg.visibility = View.INVISIBLE
            }
        } else {
            if (currentRegion!! == regionItem.region.getCountryCode()) {
                currentBg.visibility = View.VISIBLE
            } else {
                currentBg.visibility = View.INVISIBLE
            }
        }
        
        // The same -1 rule as for the title applies: an unknown flag key leaves the icon
        // unchanged.
        val flagResId = ResourceUtils.getFlagResId(regionItem.region.flagKey)
        if (flagResId != -1) {
            icon.setImageResource(flagResId)
        }
        
        val vipText = itemView.findViewById<TextView>(R.id.vip_text)
        if (regionItem.region.isVipOnly) {
            vipText.visibility = View.VISIBLE
        } else {
            vipText.visibility = View.GONE
        }
    }
    
    /**
     * holder is the bound holder itself, and its activityRef is read at tap time, which can be
     * long after bind.
     */
    private fun handleItemClick(regionItem: RegionItem, holder: RegionViewHolder, view: View?) {
        val application = MyApplication.application as MyApplication
        val userManager = application.appContainer.userManager
        val isVip = userManager.isVip()
        
        // Check if region requires VIP and user is not VIP
        if (regionItem.region.isVipOnly && !isVip) {
            val vipIntent = Intent(
                holder.activityRef.get(),
                PurchaseActivity::class.java
            )
            holder.activityRef.get()!!.startActivity(vipIntent)
        } else {
            // Only this branch checks the reference; with no activity the tap does nothing.
            val activity = holder.activityRef.get()
            if (activity != null) {
                val extras: HashMap<String, String?> = HashMap()
                extras.put("region_name", regionItem.region.name)
                
                val bundle = Bundle()
                
                // summary is built as in the app list: each default value, then region_name, each
                // followed by a comma.
                var summary = ""
                for (key in defalutAttribute.keys) {
                    val value = defalutAttribute.get(key)
                    bundle.putString(key, value)
                    summary += "$value,"
                }
                
                for (key in extras.keys) {
                    val value = extras.get(key)
                    bundle.putString(key, value)
                    summary += "$value,"
                }
                
                // An empty or null country becomes "defalut", so the !! below cannot fail.
                var countryCode = VpnRemoteConfig.instance.userCountry
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = "defalut"
                }
                bundle.putString("ip_country", countryCode!!)
                
                // VIP status is read again from the same userManager rather than reusing isVip
                // from above.
                val userManager2 = (MyApplication.application as MyApplication).appContainer.userManager
                val isVip2 = userManager2.isVip()
                
                bundle.putString("users_type", if (isVip2) "vip" else "common")
                
                bundle.putString(
                    "local_time",
                    DateFormat.format("HH", System.currentTimeMillis())
                        .toString()
                )
                
                // mix ends with the user type and the two-digit hour, e.g. "a,b,Tokyo,common,09,".
                bundle.putString(
                    "mix",
                    summary + (if (!isVip2) "common" else "vip") + "," + DateFormat.format(
                        "HH",
                        System.currentTimeMillis()
                    ) + ","
                )
                
                Logger.log("change_location", bundle.toString())
                
                // A logging failure is printed and ignored, so the chosen region is still
                // returned.
                try {
                    FirebaseAnalytics.getInstance(MyApplication.application!!)
                        .logEvent("change_location", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                
                val resultIntent = Intent()
                // The region is stored through putExtra, so it must be Parcelable or Serializable;
                // the caller reads it under new_current_region.
                resultIntent.putExtra("new_current_region", regionItem.region)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                // Finishing here hands RESULT_OK and the region back to the activity that started
                // this one for a result.
                activity.finish()
            }
        }
    }
}
