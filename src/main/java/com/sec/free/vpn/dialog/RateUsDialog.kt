/*
 * Shows a dialog whose only button, the enjoy button, dismisses it, then sends the user on once it
 * closes. showRateUsDialog stores the caller's origin in the companion field from, shows the
 * fragment and logs a rateus_dialog analytics event. onDismiss reads that field later, so it must
 * be set before the fragment is shown: PURCHASE finishes the host activity, and any other value
 * opens HomeActivity.
 */
package com.sec.free.vpn.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.preference.VpnRemoteConfig

class RateUsDialog : AppCompatDialogFragment() {

    /**
     * The button only calls dismiss(), so all routing happens in onDismiss and not in the click
     * handler.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_vip, null, false)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(view)
        val dialog = builder.create()
        val enjoyBtn = view.findViewById<View>(R.id.enjoy_button)
        enjoyBtn.setOnClickListener {
            dismiss()
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (from == PURCHASE) {
            activity?.finish()
        } else {
            goToHome()
        }
    }

    private fun goToHome() {
        // isAdded guards requireActivity(), which throws once the fragment is detached from its
        // activity.
        if (isAdded) {
            val intent = Intent(requireActivity(), HomeActivity::class.java)
            intent.putExtra("source", RateUsDialog::class.java.simpleName)
            startActivity(intent)
            requireActivity().finish()
        }
    }

    companion object RateUsCompanion {
        private val DIALOG_TAG = "Dialog"
        /**
         * Origin passed to the latest showRateUsDialog call, compared with PURCHASE on dismissal;
         * it keeps its value until the next call, whichever instance is dismissed.
         */
        var from = ""
        val TRY_PUR = "try"
        val PURCHASE = "pur"

        /**
         * Returns without showing or logging when the activity is finishing; a failure to show is
         * only printed, and the analytics event below is still logged.
         */
        fun showRateUsDialog(activity: AppCompatActivity, fr: String) {
            if (activity.isFinishing) {
                return
            }
            try {
                from = fr
                val bundle = Bundle()
                val dialogFragment = RateUsDialog()
                dialogFragment.arguments = bundle
                dialogFragment.show(activity.supportFragmentManager, DIALOG_TAG)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val bundle = Bundle()
            var strMix = ""
            for (key in defalutAttribute.keys) {
                val value = defalutAttribute[key]
                bundle.putString(key, value)
                strMix += "$value,"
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
            // Joins each default attribute value, then the user type and the hour, each followed
            // by a comma; with values a and b, a non-VIP user at 14h gives a,b,common,14,.
            bundle.putString("mix", ("$strMix$usersType,${DateFormat.format("HH", System.currentTimeMillis())},"))

            try {
                FirebaseAnalytics.getInstance(MyApplication.application!!)
                        .logEvent("rateus_dialog", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
