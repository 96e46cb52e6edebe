/*
 * Decides whether to show an app update prompt and shows it. checkUpdates first tries a dialog
 * described by the update config in AdPreferences, and only when that has no update URL does it
 * compare the installed version code with the Remote Config keys update_version and
 * must_update_veriosn. The remote-config path logs an update_dialog analytics event and records
 * the shown version in VpnRemoteConfig, so an optional prompt appears once per version. It makes
 * the dialog impossible to cancel for versions at or below the mandatory threshold. Each dialog's
 * update button opens a store URL in the Play Store app, or in a browser.
 */
package com.sec.free.vpn.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.preference.AdPreferences
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.AppUtils
import com.sec.free.vpn.utils.Logger

class UpdateDialog {

    companion object {
        fun checkUpdates(activity: AppCompatActivity) {
            // A dialog configured in the preferences takes precedence over the remote config check
            if (showConfiguredDialog(activity)) {
                return
            }
            showUpdateIfNeeded(activity)
        }

        private fun showUpdateIfNeeded(context: Context) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // getLong returns 0 for a key with no default or fetched value, so any positive
            // version code then exits at the check below and no prompt appears.
            val updateVersion = remoteConfig.getLong("update_version")
            val mustUpdateVersion = remoteConfig.getLong("must_update_veriosn")
            val versionCode = AppUtils.versionCode()
            // -1 is the value AppUtils reports when it has no version code; no prompt is shown.
            if (versionCode == -1) {
                return
            }
            if (versionCode > updateVersion) {
                return
            }
            // Example with update_version 50 and must_update_veriosn 40: version 45 gives cancel
            // true, a dismissible prompt shown once for version 45. Version 38 gives cancel false,
            // a prompt that cannot be cancelled and is shown on every call. Version 55 returns at
            // the check above.
            val cancel = versionCode > mustUpdateVersion
            val lastShowVersion = VpnRemoteConfig.instance.lastShowUpdateDialogVersion
            if (cancel && versionCode == lastShowVersion) {
                // A non-mandatory update is shown only once per version
                return
            }
            val attributes = HashMap<String, String>()
            var attrString = ""
            attributes["version"] = "$versionCode"
            attributes["cancel"] = "$cancel"

            val bundle = Bundle()
            for (key in defalutAttribute.keys) {
                val value = defalutAttribute[key]
                bundle.putString(key, value)
                attrString += "$value,"
            }

            // The version and cancel values follow the default attributes in mix, in HashMap
            // iteration order, so their order relative to each other is not fixed.
            for (key in attributes.keys) {
                val value = attributes[key]
                bundle.putString(key, value)
                attrString += "$value,"
            }

            var country = VpnRemoteConfig.instance.userCountry
            if (TextUtils.isEmpty(country)) {
                country = "defalut"
            }
            bundle.putString("ip_country", country)

            val vip = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
            val usersType = if (vip) "vip" else "common"
            bundle.putString("users_type", usersType)

            bundle.putString("local_time", DateFormat.format("HH", System.currentTimeMillis()).toString())
            bundle.putString("mix", attrString + usersType + "," + DateFormat.format("HH", System.currentTimeMillis()) + ",")

            Logger.log("update_dialog", bundle.toString())
            try {
                FirebaseAnalytics.getInstance(MyApplication.application!!).logEvent("update_dialog", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Stored before the dialog is shown, so the next call for the same optional version
            // returns early at the once-per-version check.
            VpnRemoteConfig.instance.lastShowUpdateDialogVersion = versionCode
            val dialog = createDefaultDialog(context) as AlertDialog
            // Overrides the builder's setCancelable(false), so only an optional update can be
            // cancelled with the back key.
            dialog.setCancelable(cancel)
            dialog.show()

            // AlertDialog creates its buttons during show(), so getButton has to come after it;
            // called earlier it returns null.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        }

        private fun createDefaultDialog(context: Context): Dialog {
            return AlertDialog.Builder(context, R.style.CustomTheme_Dialog)
                    .setTitle(R.string.new_version_dialog_title)
                    .setMessage(R.string.new_version_dialog_content)
                    .setIcon(R.mipmap.ic_launcher_round)
                    .setCancelable(false)
                    .setPositiveButton(R.string.update) { dialog: DialogInterface, which: Int ->
                        openStoreDefault(context, dialog, which)
                    }.create()
        }

        /**
         * Opens the Play Store app directly when installed. Falls back to AppUtils.openInBrowser when
         * it is missing or the intent cannot start.
         */
        private fun openStoreDefault(context: Context, dialog: DialogInterface, which: Int) {
            val mStoreUrl = AppUtils.getStoreUrl()
            if (AppUtils.isAppInstalled(context, "com.android.vending")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mStoreUrl))
                intent.setPackage("com.android.vending")
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.openInBrowser(context, mStoreUrl)
                }
            } else {
                AppUtils.openInBrowser(context, mStoreUrl)
            }
        }

        /**
         * Called from showConfiguredDialog; unlike createDefaultDialog it takes the title and
         * message as strings and leaves cancelability to the caller.
         */
        private fun createUpdateDialog(context: Context, title: String, msg: String): Dialog {
            return AlertDialog.Builder(context, R.style.CustomTheme_Dialog)
                    .setTitle(title)
                    .setMessage(msg)
                    .setIcon(R.mipmap.ic_launcher_round)
                    .setPositiveButton(R.string.update) { dialog: DialogInterface, which: Int ->
                        openStoreConfigured(context, dialog, which)
                    }.create()
        }

        /**
         * Same store-opening flow as openStoreDefault, but the URL comes from the AdPreferences
         * update config and not from AppUtils.getStoreUrl().
         */
        private fun openStoreConfigured(context: Context, dialog: DialogInterface, which: Int) {
            val mStoreUrl = AdPreferences.getInstance(context).updateConfig.storeUrl
            if (AppUtils.isAppInstalled(context, "com.android.vending")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mStoreUrl))
                intent.setPackage("com.android.vending")
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.openInBrowser(context, mStoreUrl)
                }
            } else {
                AppUtils.openInBrowser(context, mStoreUrl)
            }
        }

        /**
         * Returns true after showing a dialog, which makes checkUpdates skip the remote-config
         * check; an empty or null updateUrl returns false. The updateUrl value is passed as the
         * dialog title and updateContent as its message, with cancelability taken from the same
         * config.
         */
        private fun showConfiguredDialog(context: Context): Boolean {
            val updateUrl = AdPreferences.getInstance(context).updateConfig.updateUrl
            if (TextUtils.isEmpty(updateUrl)) {
                return false
            }
            val dialog = createUpdateDialog(context, updateUrl, AdPreferences.getInstance(context).updateConfig.updateContent)
            dialog.setCancelable(AdPreferences.getInstance(context).updateConfig.cancelable)
            dialog.show()
            return true
        }
    }
}
