/*
 * Shows one installed app per row, with a switch for whether its package is on the view model's
 * disallowed list, and reports each toggle to Firebase Analytics. bind reads the current state
 * from the activity-scoped AppListViewModel, stores the AppInfo in the switch's tag and attaches
 * an AppSwitchListener. That listener later reads the tag back, updates the same view model and
 * builds the analytics bundle. The tag must be set before the listener is attached, since the tag
 * is the listener's only link to its app.
 */
package com.sec.free.vpn.recyleview.holder

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.base_adapter.BaseViewHolder
import com.sec.free.vpn.base_adapter.ListItem
import com.sec.free.vpn.model.AppInfo
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.view_model.AppListViewModel
import app.vpn.adapter.AppItem
import java.lang.ref.WeakReference

/**
 * ViewHolder for app list items
 */
class AppViewHolder(
    activity: WeakReference<Activity>,
    itemView: View
) : BaseViewHolder(activity, itemView) {
    
    override fun bind(item: ListItem?, position: Int) {
        if (item == null) {
            return
        }
        
        // The cast needs the holder to live in a FragmentActivity; a plain Activity or a cleared
        // reference makes it throw.
        val activity = activityRef.get() as FragmentActivity
        // ViewModelProviders.of(activity) returns the same AppListViewModel for every row of this
        // activity, so all switches share one disallowed list.
        val viewModel =
            ViewModelProviders.of(activity).get(
                AppListViewModel::class.java
            )
        
        val appItem = item as AppItem
        // A row whose item has no AppInfo is left as it is, so a recycled view keeps its previous
        // app.
        val appInfo = appItem.appInfo ?: return
        
        val appIcon = itemView.findViewById<ImageView>(R.id.item_app_icon)
        val appName = itemView.findViewById<TextView>(R.id.item_app_name)
        val appSwitch = itemView.findViewById<SwitchCompat>(R.id.item_switch)
        val root = itemView.findViewById<ConstraintLayout>(R.id.root)
        
        // The listener finds its app only through this tag, so it is replaced on every bind of a
        // recycled row.
        appSwitch.tag = appInfo
        // A recycled row's old listener must not see the state set for this row.
        appSwitch.setOnCheckedChangeListener(null)
        // Checked means allowed: a package on the disallowed list shows its switch off.
        appSwitch.isChecked = !viewModel.isDisAllowed(appInfo.packageName)
        appSwitch.setOnCheckedChangeListener(AppSwitchListener(viewModel))
        
        appName.text = appInfo.label
        appIcon.setImageDrawable(appInfo.icon)
    }
    
    /**
     * Listener for app switch toggle
     */
    private class AppSwitchListener(private val viewModel: AppListViewModel?) :
        CompoundButton.OnCheckedChangeListener {
        
        /**
         * Unchecking adds the package to the disallowed list and checking removes it; either way
         * one "app use click" event is logged.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView == null) {
                return
            }
            
            val extras: HashMap<String, String?> = HashMap()
            // Relies on bind having stored an AppInfo in the tag before attaching this listener.
            val appInfo = buttonView.tag as AppInfo
            
            if (!isChecked) {
                viewModel!!.addDisAllowApp(appInfo.packageName)
                extras.put("add_dis_package", appInfo.packageName)
            } else {
                viewModel!!.removeDisAllowApp(appInfo.packageName)
                extras.put("remove_dis_package", appInfo.packageName)
            }
            
            val bundle = Bundle()
            
            // summary joins every value with a trailing comma, default attributes first and then
            // the extra, e.g. defaults a,b and package p give "a,b,p,".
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
            
            // An empty or null country is sent as the literal "defalut", so the !! below cannot
            // fail.
            var countryCode = VpnRemoteConfig.instance.userCountry
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "defalut"
            }
            bundle.putString("ip_country", countryCode!!)
            
            val application = MyApplication.application as MyApplication
            val userManager = application.appContainer.userManager
            val isVip = userManager.isVip()
            bundle.putString("users_type", if (isVip) "vip" else "common")
            
            bundle.putString(
                "local_time",
                DateFormat.format("HH", System.currentTimeMillis())
                    .toString()
            )
            
            // mix adds the user type and the two-digit hour to summary, e.g. "a,b,p,vip,14,".
            bundle.putString(
                "mix",
                summary + (if (!isVip) "common" else "vip") + "," + DateFormat.format(
                    "HH",
                    System.currentTimeMillis()
                ) + ","
            )
            
            Logger.log("app use click", bundle.toString())
            
            // A logging failure is printed and ignored, so the change already made in the view
            // model stays.
            try {
                FirebaseAnalytics.getInstance(MyApplication.application!!)
                    .logEvent("app use click", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
