/*
 * Shows a free-trial offer screen whose continue button either opens billing for the trial
 * subscription or, for users already marked VIP, a rating dialog. Skip, close and the back key all
 * leave through one path that opens the home screen and finishes this screen. Opening the screen
 * and pressing continue each send a Firebase event built from the same fields, so both bundles
 * share key names and the mix format. The billing view model is created lazily on first use in
 * onCreate and is tied to this activity's lifecycle there.
 */
package com.sec.free.vpn.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.activity.HomeActivity.HomeActivity
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.dialog.RateUsDialog
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.view_model.BillingViewModel
import java.math.BigDecimal
import java.math.RoundingMode

class TryPurchaseActivity : BaseActivity() {
    override fun onExtraSetup() {
    }

    /**
     * Built on first access, which happens in onCreate after setContentView; ViewModelProvider
     * keeps one instance per activity across configuration changes, and the factory receives the
     * billing repository from the application container.
     */
    private val purchaseViewModel: BillingViewModel by lazy {
        val appContainer = ((this.application as MyApplication).appContainer)
        val billingRepository = appContainer.vpnBillingRepository
        ViewModelProvider(this, BillingViewModel.BillingViewModelFactory(billingRepository))
            .get(BillingViewModel::class.java)
    }


    /**
     * Back skips the default behaviour; like skip and close, it starts the home screen and
     * finishes this one.
     */
    override fun onBackPressed() {

        returnToHome()

    }

    /**
     * The source extra carries the simple class name, here TryPurchaseActivity, so the home screen
     * can tell where it was opened from; finish follows startActivity so this screen leaves the
     * back stack.
     */
    private fun returnToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        //需要访问传递参数
        intent.putExtra("source", this.javaClass.simpleName)
        startActivity(intent)
        this.finish()
        Logger.log("PurchaseActivity", "finish")
    }

    private fun onSkipClick(view: View) {
        returnToHome()
    }


    private fun onContinueClick(view: View) {
        // Billing is launched before the event is built, so nothing in the logging below delays
        // the purchase start.
        startPurchase()


        var defSource = ""
        val bundle = Bundle()
        // Each default attribute goes into the bundle under its own key and its value is appended
        // to mix with a trailing comma; keys put below with the same name overwrite these.
        for (key in defalutAttribute.keys) {
            bundle.putString(key, defalutAttribute[key])
            defSource += "${defalutAttribute[key]},"
        }

        var ip_country =
            VpnRemoteConfig.instance.userCountry
        // A null or empty country is sent as the literal defalut so the parameter is always
        // present.
        if (TextUtils.isEmpty(ip_country)) {
            ip_country = "defalut"
        }
        bundle.putString("ip_country", ip_country)
        val isVipValue = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
        if (isVipValue) {
            bundle.putString("users_type", "vip")
        } else {
            bundle.putString("users_type", "common")
        }


        // HH gives the local hour in 24-hour form with two digits, for example 09 or 21.
        bundle.putString(
            "local_time",
            DateFormat.format("HH", System.currentTimeMillis()).toString()
        )
        // mix ends with user type and hour, each followed by a comma; with defaults a and b, a
        // common user at 21h gives a,b,common,21,.
        defSource += "${if (isVipValue) "vip" else "common"},${DateFormat.format("HH", System.currentTimeMillis())},"

        bundle.putString("mix", defSource)
        // Exceptions from Firebase, including from getInstance, are caught and printed so an
        // analytics failure does not end the click handling.
        try {
            val firebaseAnalytics: FirebaseAnalytics =
                FirebaseAnalytics.getInstance(MyApplication.application!!)
            firebaseAnalytics.logEvent("try_free_click", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCloseClick(view: View) {
        returnToHome()
    }

    private fun startPurchase() {
        val isVIPUser = (MyApplication.application as MyApplication)
            .appContainer.userManager.isVip()
        // VIP users are not sent to billing again; they get the rating dialog with the TRY_PUR
        // origin, while others start billing for the fixed trial SKU.
        if (isVIPUser) {//Already premium
            RateUsDialog.showRateUsDialog( this, RateUsDialog.TRY_PUR)
        } else {
            purchaseViewModel.launchBillingFlow(this, "free_vpn_try_free_3_days")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The translucent status flag is set on the window before super.onCreate and before the
        // layout is inflated.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_try_purchase)

        val skipButton = findViewById<AppCompatTextView>(R.id.skip_button)
        skipButton.setOnClickListener(::onSkipClick)

        val continueButton = findViewById<AppCompatButton>(R.id.continue_button)
        continueButton.setOnClickListener(::onContinueClick)

        val closeButton = findViewById<AppCompatImageView>(R.id.close_button)
        closeButton.setOnClickListener(::onCloseClick)

        Logger.log("PurchaseActivity", "onCreate")

        // Same event fields and mix format as the continue-click event, but sent under the name
        // TryPurchaseActivity each time the screen is created.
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
        try {
            val firebaseAnalytics: FirebaseAnalytics =
                FirebaseAnalytics.getInstance(MyApplication.application!!)
            firebaseAnalytics.logEvent("TryPurchaseActivity", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (findViewById<AppCompatTextView>(R.id.price_month)).text = getString(R.string.try_free_des2, "\$9.99")

        // The billing observer follows this activity's lifecycle, and the in-process LiveData is
        // observed with this activity as owner, so updates stop after destroy.
        purchaseViewModel.apply {
            lifecycle.addObserver(getBillingLifecycleObserver())
            getBillingFlowInProcess().observe(this@TryPurchaseActivity, ::onPurchaseStatusChanged)
        }
    }
    private fun onPurchaseStatusChanged(inProcess: Boolean) {

    }


    override fun onDestroy() {
        super.onDestroy()
        Logger.log("PurchaseActivity", "destory")
    }

    // Returns zero for a null or blank string, otherwise parses the string as given
    fun parseBigDecimal(value: String?): BigDecimal {
        if (value != null) {
            var st = 0
            var len = value.length - 1

            var startFound = false

            // Walks in from both ends past characters at or below space, the same test String.trim
            // uses; for a tab-only string st passes len and the loop ends on an empty range.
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
        // compareTo ignores scale, so 0, 0.0 and 0.00 are all refused here, whereas equals would
        // treat 0.00 as different from ZERO.
        if (BigDecimal.ZERO.compareTo(divisor) == 0) {
            throw ArithmeticException("")
        }
        // HALF_UP rounds to the given scale: 2 divided by 3 at scale 2 gives 0.67, and 10 divided
        // by 4 at scale 0 gives 3 because 2.5 rounds up.
        return dividend.divide(
            divisor,
            scale,
            RoundingMode.HALF_UP
        )
    }

}
