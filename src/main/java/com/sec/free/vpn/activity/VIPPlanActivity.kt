/*
 * Shows the user's premium plan: a description and renewal date worked out from the SKU and
 * purchase time in remote config, and an expiry date that is filled in once the user manager emits
 * a purchase record. onCreate sets up the toolbar, fills the two static fields, subscribes to the
 * purchase record and purchase updates with this activity as owner, then sends a Firebase event
 * named VIPPlanActivity. trackPurchaseClick builds the same kind of analytics bundle with an extra
 * key field and sends it as purchase_click. The user manager is taken from the application
 * container when the activity is constructed.
 */
package com.sec.free.vpn.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.model.PurchaseRecord
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.DAY
import com.sec.free.vpn.utils.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

class VIPPlanActivity : BaseActivity() {
    companion object {
        /**
         * Log tag for the expiry and purchase-update messages below.
         */
        private const val TAG = "Acme Tunnel vip plan"

    }

    /**
     * Read when the activity is constructed, so MyApplication.application must already hold the
     * MyApplication instance. Any other type makes the cast throw.
     */
    private val userManager = (MyApplication.application as MyApplication)
        .appContainer.userManager
    override fun onExtraSetup() {
    }

    private fun initLayout() {

    }

    /**
     * Each emission writes the expiry as year then month/day, shows that text and hides the
     * progress bar; later emissions simply overwrite the date.
     */
    private fun onExpireTimeChanged(record: PurchaseRecord) {
        Logger.log(TAG, "purchase expired time : ${record.expiredTime}")
        val formattedDate =
            DateFormat.format("yyyy MM/dd", record.expiredTime).toString()

        findViewById<AppCompatTextView>(R.id.time_detail).setText(formattedDate)
        findViewById<AppCompatTextView>(R.id.time_detail)
            .setVisibility(View.VISIBLE)
        findViewById<ProgressBar>(R.id.expires_progressbar)
            .setVisibility(View.GONE)

    }



    /**
     * Purchases from the update stream are only written to the log; nothing here changes the
     * screen.
     */
    private fun logPurchase(purchase: Purchase) {
        Logger.log(TAG, purchase.toString())

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vip_plan2)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        this.setSupportActionBar(toolbar)
        val ab = this.supportActionBar
        ab?.setTitle(getString(R.string.premium_plan))
        // The up arrow is handled in onOptionsItemSelected by forwarding to onBackPressed.
        ab?.setDisplayHomeAsUpEnabled(true)

        val remoteConfig = VpnRemoteConfig.instance
        // A null SKU becomes empty, which matches none of the checks below and leaves an empty
        // description.
        val sku = remoteConfig.purchase_sku_id.orEmpty()
        //showDuration
        var showDurationMills = 30 * DAY
        var des = "1 Month premium"
        // Matching uses contains, so any SKU that includes one of these names counts; trial and
        // monthly both show one month, and yearly shows 12 times 30 days, that is 360 rather than
        // 365.
        if (sku.contains("free_vpn_try_free_3_days") ||
            sku.contains("free_vpn_per_month")
        ) {
            showDurationMills = 30 * DAY
            des = "1 Month premium"
        } else if (sku.contains("free_vpn_pre_year")) {
            showDurationMills = 12 * 30 * DAY
            des = "12 Months premium"
        } else {
            // Unknown SKUs blank the description but keep the 30-day duration set above, so a
            // renewal date is still shown.
            des = ""
        }
        (findViewById<AppCompatTextView>(R.id.vip_plan_des)).text = des


        val purchaseTime = remoteConfig.purchaseTime
        // Date reads renewTime as epoch milliseconds, so purchaseTime and DAY must both be in
        // milliseconds; for a yearly SKU the shown date is purchaseTime plus 360 days.
        val renewTime = purchaseTime + showDurationMills
        val formattedDate =
            DateFormat.format("yyyy-MM-dd", Date(renewTime)).toString()
        (findViewById<AppCompatTextView>(R.id.renew_day_des)).text = formattedDate


        userManager.apply {
            // Both observers are bound to this activity, so they only fire while it is at least
            // started and are removed when it is destroyed.
            purchaseRecord().observe(this@VIPPlanActivity, ::onExpireTimeChanged)
            purchaseUpdates().observe(this@VIPPlanActivity, ::logPurchase)
        }


        // Same fields as the other screen events: defaults, ip_country with defalut as fallback,
        // users_type, the two-digit hour and a comma-joined mix; sent once per creation.
        var defSource = ""
        val bundle = Bundle()
        for (key in defalutAttribute.keys) {
            bundle.putString(key, defalutAttribute[key])
            defSource += "${defalutAttribute[key]},"
        }

        var ip_country =
            VpnRemoteConfig.instance.userCountry
        if (TextUtils.isEmpty(ip_country)) {
            ip_country = "defalut"
        }
        bundle.putString("ip_country", ip_country)
        val isVipValue =
            (MyApplication.application as MyApplication)
                .appContainer.userManager.isVip()
        if (isVipValue) {
            bundle.putString("users_type", "vip")
        } else {
            bundle.putString("users_type", "common")
        }


        bundle.putString(
            "local_time",
            DateFormat.format("HH", System.currentTimeMillis()).toString()
        )
        defSource += "${if (isVipValue) "vip" else "common"},${DateFormat.format("HH", System.currentTimeMillis())},"

        bundle.putString("mix", defSource)
        // Failures from Firebase are caught and printed, so opening the screen carries on even if
        // analytics is unavailable.
        try {
            val firebaseAnalytics: FirebaseAnalytics =
                FirebaseAnalytics.getInstance(MyApplication.application!!)
            firebaseAnalytics.logEvent("VIPPlanActivity", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After the up arrow is handled, the call still falls through to super, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

    }


    fun trackPurchaseClick(id: String) {
        // The id is sent under "key" and added to mix after the default values. For example,
        // defaults a, b and id x give "a,b,x,vip,09," for a VIP user at 09h.
        val attributes: MutableMap<String, String> = HashMap()
        attributes["key"] = id
        var defSource = ""
        val bundle = Bundle()
        for (key in defalutAttribute.keys) {
            bundle.putString(key, defalutAttribute[key])
            defSource += "${defalutAttribute[key]},"
        }
        // The extra attribute is written after the defaults, so if a default is also named key,
        // the id replaces it in the bundle while both values stay in mix.
        for (key in attributes.keys) {
            bundle.putString(key, attributes[key])
            defSource += "${attributes[key]},"
        }

        var ip_country =
            VpnRemoteConfig.instance.userCountry
        if (TextUtils.isEmpty(ip_country)) {
            ip_country = "defalut"
        }
        bundle.putString("ip_country", ip_country)
        val isVipValue =
            (MyApplication.application as MyApplication)
                .appContainer.userManager.isVip()
        if (isVipValue) {
            bundle.putString("users_type", "vip")
        } else {
            bundle.putString("users_type", "common")
        }


        bundle.putString(
            "local_time",
            DateFormat.format("HH", System.currentTimeMillis()).toString()
        )
        defSource += "${if (isVipValue) "vip" else "common"},${DateFormat.format("HH", System.currentTimeMillis())},"

        bundle.putString("mix", defSource)
        // The whole bundle is logged before sending, so the event contents can be checked in the
        // log even if Firebase fails.
        com.sec.free.vpn.utils.Logger.log("purchase_click", "$bundle")

        try {
            val firebaseAnalytics: FirebaseAnalytics =
                FirebaseAnalytics.getInstance(MyApplication.application!!)
            firebaseAnalytics.logEvent("purchase_click", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Returns zero for a null or blank string, otherwise parses the string as given
    fun parseBigDecimal(value: String?): BigDecimal {
        if (value != null) {
            var st = 0
            var len = value.length - 1

            var startFound = false

            // Moves st forward past leading characters at or below space, then len back past
            // trailing ones; for three spaces st reaches 3, beyond len 2, leaving an empty range
            // and a ZERO result.
            while (st <= len) {
                val index: Int = if (!startFound) st else len
                val isBlankChar = value[index] <= ' '
                if (!startFound) {
                    if (isBlankChar) {
                        ++st
                    } else {
                        startFound = true
                    }
                } else {
                    if (isBlankChar) {
                        --len
                    } else {
                        break
                    }
                }
            }
            if ("" != value.subSequence(st, len + 1).toString()) {
                return BigDecimal(value)
            }
        }
        return BigDecimal.ZERO
    }

    fun divideDecimal(
        dividend: BigDecimal,
        divisor: BigDecimal,
        scale: Int
    ): BigDecimal {
        // compareTo ignores scale, so a divisor of 0.000 is refused too; the exception carries an
        // empty message.
        if (BigDecimal.ZERO.compareTo(divisor) == 0) {
            throw ArithmeticException("")
        }
        // Rounding is HALF_UP at the requested scale: 1 divided by 8 at scale 2 is 0.125, which
        // becomes 0.13.
        return dividend.divide(divisor, scale, RoundingMode.HALF_UP)
    }
}
