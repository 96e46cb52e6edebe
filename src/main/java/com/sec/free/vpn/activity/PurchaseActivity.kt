/*
 * Runs the subscription screen. It logs an analytics event when it opens, loads the prices of
 * three billing products (monthly, yearly and a three-day trial) into their labels, and starts a
 * billing flow when a plan is tapped. Product details arrive as LiveData from BillingViewModel,
 * and its billing lifecycle observer is attached to this activity before any details are
 * requested. A user whom userManager reports as VIP gets RateUsDialog with TRY_PUR on each tap
 * instead of a billing flow, and also whenever the VIP status emits true. Each billing launch is
 * followed by a purchase_click event built the same way as the open event.
 */
package com.sec.free.vpn.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.billing.formatMonthlyPrice
import com.sec.free.vpn.dialog.RateUsDialog
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.view_model.BillingViewModel

/**
 * Description: 支付页面
 */
class PurchaseActivity : BaseActivity() {

    override fun onExtraSetup() {
        // No extra setup needed for PurchaseActivity
    }

    companion object {
        private const val TAG = "SEC VPN  Purchase"
    }

    /**
     * The view model is built on first access, which happens in onCreate. The factory passes the
     * app container's billing repository to BillingViewModel, and ViewModelProvider keeps one
     * instance for this activity across configuration changes.
     */
    private val viewModel by lazy {
        val app = application as MyApplication
        val billingRepository = app.appContainer.vpnBillingRepository
        val factory = BillingViewModel.BillingViewModelFactory(billingRepository)
        ViewModelProvider(this, factory).get(BillingViewModel::class.java)
    }
    /**
     * This is read when the activity object is constructed. MyApplication.application must already
     * be set by then; reading it earlier throws UninitializedPropertyAccessException.
     */
    private val userManager = (MyApplication.application as MyApplication).appContainer.userManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        findViewById<AppCompatImageView>(R.id.close_button).setOnClickListener { onCloseClick(this, it) }

        findViewById<AppCompatTextView>(R.id.try_free).setOnClickListener { onTryFreeClick(this, it) }

        findViewById<View>(R.id.year_vip_button).setOnClickListener { onYearVipClick(this, it) }

        findViewById<View>(R.id.month_vip_button).setOnClickListener { onMonthVipClick(this, it) }

        // Every defalutAttribute entry is copied into the event and also appended to attr with a
        // trailing comma. For example, values "a" and "b" give attr "a,b,".
        val params = Bundle()
        var attr = ""
        for (key in defalutAttribute.keys) {
            val value = defalutAttribute[key]
            params.putString(key, value)
            attr = "$attr$value,"
        }
        // An empty or null remote-config country is sent as the literal "defalut", so ip_country
        // is never blank.
        var country = VpnRemoteConfig.instance.userCountry
        if (TextUtils.isEmpty(country)){
            country = "defalut"
        }
        params.putString("ip_country", country)
        val isVip = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
        params.putString("users_type", if (isVip) "vip" else "common")
        val hour = DateFormat.format("HH", System.currentTimeMillis()).toString()
        params.putString("local_time", hour)
        // mix joins attr, the user type and the two-digit 24-hour hour, each followed by a comma.
        // With attr "a,b,", a non-VIP user at 14:05 gets "a,b,common,14,".
        params.putString("mix", "$attr${if (isVip) "vip" else "common"},${DateFormat.format("HH", System.currentTimeMillis())},")

        // Any exception from analytics is printed and swallowed, so the screen still opens.
        try {
            FirebaseAnalytics.getInstance(MyApplication.application!!).logEvent("PurchaseActivity", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The observer is added before any getSkuDetails call, so the billing side follows this
        // activity's lifecycle while the prices are observed.
        lifecycle.addObserver(viewModel.getBillingLifecycleObserver())

        // Each price LiveData is observed with this activity as owner. Its callback runs only
        // while the activity is at least started and is removed when the activity is destroyed.
        viewModel.getSkuDetails("free_vpn_per_month")
            .observe(this) { skuDetails ->
                onMonthPriceLoaded(this, skuDetails)
            }
        viewModel.getSkuDetails("free_vpn_pre_year")
            .observe(this) { skuDetails ->
                onYearPriceLoaded(this, skuDetails)
            }
        viewModel.getSkuDetails("free_vpn_try_free_3_days")
            .observe(this) { skuDetails ->
                onTrialPriceLoaded(this, skuDetails)
            }

        // LiveData delivers its current value on observe. If that value is already true, the
        // dialog appears as soon as the screen starts.
        userManager.vipStatus().observe(this) { isVip ->
            onVipStateChanged(this, isVip)
        }

        // Purchase updates are only logged here. VIP changes reach the screen through vipStatus
        // above.
        userManager.purchaseUpdates().observe(this) {
            onPurchaseUpdated(it)
        }

    }

    private fun onCloseClick(context: PurchaseActivity, view: View) {
        context.finish()
    }

    private fun onTryFreeClick(context: PurchaseActivity, view: View) {
        if (context.userManager.isVip()) {
            RateUsDialog.showRateUsDialog(
                context,
                RateUsDialog.TRY_PUR
            )
        } else {
            // The product id passed here is the same one observed in onCreate, and the same id is
            // recorded as the click's key.
            context.viewModel.launchBillingFlow(context, "free_vpn_try_free_3_days")
            context.trackPurchaseClick("free_vpn_try_free_3_days")
        }
    }

    private fun onYearVipClick(context: PurchaseActivity, view: View) {
        if (context.userManager.isVip()) {
            RateUsDialog.showRateUsDialog(
                context,
                RateUsDialog.TRY_PUR
            )
            return
        }
        context.viewModel.launchBillingFlow(context, "free_vpn_pre_year")
        context.trackPurchaseClick("free_vpn_pre_year")
    }

    private fun onMonthVipClick(context: PurchaseActivity, view: View) {
        if (context.userManager.isVip()) {
            RateUsDialog.showRateUsDialog(
                context,
                RateUsDialog.TRY_PUR
            )
            return
        }
        context.viewModel.launchBillingFlow(context, "free_vpn_per_month")
        context.trackPurchaseClick("free_vpn_per_month")
    }

    private fun onMonthPriceLoaded(context: PurchaseActivity, skuDetails: SkuDetails) {
        Logger.debug(
            TAG,
            "free_vpn_per_month price str $skuDetails"
        )
        context.findViewById<AppCompatTextView>(R.id.month_price_text).visibility = View.VISIBLE
        // The SKU's already formatted price string is shown as is. The progress bar is hidden once
        // the first value arrives.
        context.findViewById<AppCompatTextView>(R.id.month_price_text).text = skuDetails.price
        context.findViewById<ProgressBar>(R.id.month_progressbar).visibility = View.GONE
    }

    private fun onYearPriceLoaded(context: PurchaseActivity, skuDetails: SkuDetails) {
        Logger.debug(
            TAG,
            "free_vpn_pre_year price str $skuDetails"
        )
        context.findViewById<AppCompatTextView>(R.id.year_price_text).visibility = View.VISIBLE
        context.findViewById<AppCompatTextView>(R.id.year_price_text).text = skuDetails.price
        context.findViewById<ProgressBar>(R.id.year_progressbar).visibility = View.GONE
        // The result of formatMonthlyPrice with 12 is inserted into the R.string.vip_year_des
        // template.
        context.findViewById<AppCompatTextView>(R.id.vip_year_des).text =
            context.getString(
                R.string.vip_year_des,
                skuDetails.formatMonthlyPrice(12L)
            )
    }

    private fun onTrialPriceLoaded(context: PurchaseActivity, skuDetails: SkuDetails) {
        Logger.debug(
            TAG,
            "free_vpn_try_free_3_days price str $skuDetails"
        )
        // The trial description takes the trial SKU's price. No progress bar is toggled for the
        // trial.
        context.findViewById<AppCompatTextView>(R.id.try_free_des).text =
            context.getString(R.string.try_free_des, skuDetails.price)
    }

    private fun onVipStateChanged(context: PurchaseActivity, isVip: Boolean) {
        if (isVip) {
            RateUsDialog.showRateUsDialog(
                context,
                RateUsDialog.TRY_PUR
            )
        }
    }

    private fun onPurchaseUpdated(purchase: Purchase) {
        Logger.info(
            TAG,
            purchase.toString()
        )
    }

    /**
     * Builds the same attribute bundle as the open event, plus a "key" entry holding the product
     * id. With attributes "a" and "b" and key free_vpn_per_month, a VIP user at 09:00 gets mix
     * "a,b,free_vpn_per_month,vip,09,". The bundle is logged locally, then sent as purchase_click,
     * and any analytics exception is printed and ignored.
     */
    private fun trackPurchaseClick(key: String) {
        val params = HashMap<String, String>()
        params["key"] = key
        val bundle = Bundle()
        var attr = ""
        for (str in defalutAttribute.keys) {
            val value = defalutAttribute[str]
            bundle.putString(str, value)
            attr = "$attr$value,"
        }
        for (str in params.keys) {
            val value = params[str]
            bundle.putString(str, value)
            attr = "$attr$value,"
        }
        var country = VpnRemoteConfig.instance.userCountry
        if (TextUtils.isEmpty(country)){
            country = "defalut"
        }
        bundle.putString("ip_country", country)
        val isVip = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
        bundle.putString("users_type", if (isVip) "vip" else "common")
        val hour = DateFormat.format("HH", System.currentTimeMillis()).toString()
        bundle.putString("local_time", hour)
        bundle.putString("mix", "$attr${if (isVip) "vip" else "common"},${DateFormat.format("HH", System.currentTimeMillis())},")
        Logger.info("purchase_click", bundle.toString())
        try {
            FirebaseAnalytics.getInstance(MyApplication.application!!)
                .logEvent("purchase_click", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
