/*
 * Hosts the app's main screen: a toolbar, a navigation drawer whose items open other screens or
 * external links, and a HomeFragment placed in the content container. Drawer selections close the
 * drawer at once and run their action on the main-thread handler 300 ms later. Several paths log a
 * Firebase Analytics event with the same bundle layout: the defalutAttribute entries, country,
 * user type and local hour, plus a comma-joined "mix" of those values. The view model's ad-state
 * LiveData and the user manager's VIP-status LiveData are observed from onCreate. The VIP status
 * decides what the drawer's VIP item opens.
 */
package com.sec.free.vpn.activity.HomeActivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.activity.AboutActivity
import com.sec.free.vpn.activity.AppUseVpnActivity
import com.sec.free.vpn.activity.BaseActivity
import com.sec.free.vpn.activity.FAQActivity
import com.sec.free.vpn.activity.FeedbackActivity
import com.sec.free.vpn.activity.PurchaseActivity
import com.sec.free.vpn.activity.VIPPlanActivity
import com.sec.free.vpn.ad.AdState
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.dialog.QuestionDialog
import com.sec.free.vpn.dialog.UpdateDialog
import com.sec.free.vpn.fragment.HomeFragment
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.AppUtils
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.view_model.HomeViewModel
import com.sec.free.vpn.view_model.factory.currentInjector

/**
 * The activity is registered in onCreate as the NavigationView's item listener, so every drawer
 * tap comes through onNavigationItemSelected.
 */
class HomeActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    override fun onExtraSetup() {

    }

    /**
     * Built lazily by the injector's factory on first access, which happens when onCreate
     * registers the ad-state observers.
     */
    private val model: HomeViewModel by viewModels {
        currentInjector.createHomeController(this)
    }

    /**
     * Bound to the main looper, so the delayed drawer actions and the update check in onResume run
     * on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stored as a lambda so the VIP menu item can switch targets without branching at tap time.
     */
    private val purchaseAction = {
        val intent = Intent()
        intent.setClass(this, PurchaseActivity::class.java)
        startActivity(intent)
    }

    private val vipPlanAction = {
        val intent = Intent()
        intent.setClass(this, VIPPlanActivity::class.java)
        startActivity(intent)
    }

    /**
     * Starts on the purchase screen and is reassigned by the VIP-status observer in onCreate
     * whenever the status changes.
     */
    private var currentVipAction = purchaseAction

    companion object {
        const val PARAM_FROM = "from_param"
        /**
         * The shifts give FROM_SPLASH = 1 and FROM_SPLASH_AD = 2; onCreate compares the extra with
         * plain equality, not as a bit mask.
         */
        const val FROM_SPLASH = 0x1 shl 0
        const val FROM_SPLASH_AD = 0x1 shl 1
        private const val TAG = "SEC VPN HOME ACTIVITY"
    }


    /**
     * Back first closes an open drawer and only leaves the activity when the drawer is already
     * shut.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The item is captured by the posted lambda, so its action runs 300 ms after the tap while the
     * drawer closes at once. Returning true marks the item as handled and shows it as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        handler.postDelayed({
            when (item.itemId) {
                R.id.app_use -> {
                    val intent = Intent()
                    intent.setClass(this, AppUseVpnActivity::class.java)
                    startActivity(intent)
                }

                // Shares the store URL as plain text through a chooser, then logs "share_click";
                // the event is logged whether or not the user picks a target.
                R.id.nav_share -> {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getStoreUrl())
                    shareIntent.type = "text/plain"
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)))


                    // Each default attribute goes into the bundle under its own key, and its value
                    // is appended to id. With values "a" and "b", a non-VIP user and a local hour
                    // of 14, the final "mix" is "a,b,common,14," with a trailing comma.
                    val bundle = Bundle()
                    var id = ""
                    for (key in defalutAttribute.keys) {
                        val value = defalutAttribute[key]
                        bundle.putString(key, value)
                        id += "$value,"
                    }
                    // An empty or null country is replaced with the literal "defalut", so
                    // "ip_country" is never blank.
                    var ipCountry = VpnRemoteConfig.instance.userCountry
                    ipCountry = if (TextUtils.isEmpty(ipCountry)) {
                        "defalut"
                    } else {
                        ipCountry
                    }
                    bundle.putString("ip_country", ipCountry)
                    val isVipUser = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
                    bundle.putString("users_type", if (isVipUser) "vip" else "common")
                    // "HH" formats the current time as the two-digit 24-hour hour, for example
                    // "09" or "21".
                    bundle.putString(
                        "local_time", DateFormat.format(
                            "HH",
                            System.currentTimeMillis()
                        ).toString()
                    )

                    id += (if (isVipUser) "vip" else "common") + ','
                    id += DateFormat.format("HH", System.currentTimeMillis()).toString() + ","
                    bundle.putString("mix", id)
                    // Any exception from Firebase is only printed, so a logging failure never
                    // stops the drawer action.
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(
                            MyApplication.application!!
                        )
                        firebaseAnalytics.logEvent("share_click", bundle)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Logs "about_click" before the About screen starts, so the event is sent even
                // though the user is navigating away.
                R.id.nav_about -> {
                    val bundle = Bundle()
                    var id = ""
                    for (key in defalutAttribute.keys) {
                        val value = defalutAttribute[key]
                        bundle.putString(key, value)
                        id += "$value,"
                    }
                    var ipCountry = VpnRemoteConfig.instance.userCountry
                    ipCountry = if (TextUtils.isEmpty(ipCountry)) {
                        "defalut"
                    } else {
                        ipCountry
                    }
                    bundle.putString("ip_country", ipCountry)
                    val isVipUser = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
                    bundle.putString("users_type", if (isVipUser) "vip" else "common")
                    bundle.putString(
                        "local_time", DateFormat.format(
                            "HH",
                            System.currentTimeMillis()
                        ).toString()
                    )

                    id += (if (isVipUser) "vip" else "common") + ','
                    id += DateFormat.format("HH", System.currentTimeMillis()).toString() + ","
                    bundle.putString("mix", id)
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(
                            MyApplication.application!!
                        )
                        firebaseAnalytics.logEvent("about_click", bundle)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val intent = Intent()
                    intent.setClass(this, AboutActivity::class.java)
                    startActivity(intent)
                }

                R.id.nav_faq -> {
                    val intent = Intent()
                    intent.setClass(this, FAQActivity::class.java)
                    startActivity(intent)
                }

                R.id.nav_feedback -> {
                    val intent = Intent()
                    intent.setClass(this, FeedbackActivity::class.java)
                    startActivity(intent)
                }

                // Opens the store link in the Google Play Store app when that package is
                // installed. If it is not installed, or starting the activity throws, the same URL
                // opens in a browser instead.
                R.id.nav_rate -> {
                    val appLink = AppUtils.getStoreUrl()
                    val isLocalGooglePlayInstalled =
                        AppUtils.isAppInstalled(this, "com.android.vending")
                    if (isLocalGooglePlayInstalled) {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(appLink))
                        intent.setPackage("com.android.vending")
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppUtils.openInBrowser(this, appLink)
                        }
                    } else {
                        AppUtils.openInBrowser(this, appLink)
                    }
                    // The "reate_us_click" event is logged after the store or browser launch is
                    // attempted, whichever path was taken.
                    val bundle = Bundle()
                    var id = ""
                    for (key in defalutAttribute.keys) {
                        val value = defalutAttribute[key]
                        bundle.putString(key, value)
                        id += "$value,"
                    }
                    var ipCountry = VpnRemoteConfig.instance.userCountry
                    ipCountry = if (TextUtils.isEmpty(ipCountry)) {
                        "defalut"
                    } else {
                        ipCountry
                    }
                    bundle.putString("ip_country", ipCountry)
                    val isVipUser = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
                    bundle.putString("users_type", if (isVipUser) "vip" else "common")
                    bundle.putString(
                        "local_time", DateFormat.format(
                            "HH",
                            System.currentTimeMillis()
                        ).toString()
                    )

                    id += (if (isVipUser) "vip" else "common") + ','
                    id += DateFormat.format("HH", System.currentTimeMillis()).toString() + ","
                    bundle.putString("mix", id)
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(
                            MyApplication.application!!
                        )
                        firebaseAnalytics.logEvent("reate_us_click", bundle)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Opens the purchase or the plan screen, depending on the VIP state
                R.id.vip -> currentVipAction()

                else -> {}
            }
        }, 300)
        // The drawer closes right away. The posted action fires once the 300 ms delay has elapsed.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * setContentView must run before any findViewById, and the toolbar must be the support action
     * bar before the toggle is built. syncState then sets the drawer indicator to match the
     * drawer's current open state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.log("load", "HomeActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        AppUtils.initialize()
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
            this, drawer, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)

        // The "MainActivity" analytics event is sent only when the launching intent carries a
        // "source" string extra.
        val source = intent.getStringExtra("source")
        if (source != null) {
            val firebaseEventMap = HashMap<String, String?>()
            firebaseEventMap["source"] = source
            firebaseEventMap.let {
                val bundle = Bundle()
                var id = ""
                for (key in defalutAttribute.keys) {
                    val value = defalutAttribute[key]
                    bundle.putString(key, value)
                    id += "$value,"
                }
                // The source entry is added after the defaults, so with default values "a" and "b"
                // and a source of "x", mix begins "a,b,x,".
                for (key in it.keys) {
                    val value = it[key]
                    bundle.putString(key, value)
                    id += "$value,"
                }
                var ipCountry = VpnRemoteConfig.instance.userCountry
                ipCountry = if (TextUtils.isEmpty(ipCountry)) {
                    "defalut"
                } else {
                    ipCountry
                }
                bundle.putString("ip_country", ipCountry)
                val isVipUser = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
                bundle.putString("users_type", if (isVipUser) "vip" else "common")
                bundle.putString(
                    "local_time", DateFormat.format(
                        "HH",
                        System.currentTimeMillis()
                    ).toString()
                )

                id += (if (isVipUser) "vip" else "common") + ','
                id += DateFormat.format("HH", System.currentTimeMillis()).toString() + ","
                bundle.putString("mix", id)

                // The full bundle is also written to the app log before it is sent.
                Logger.log("MainActivity", bundle.toString())
                try {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(
                        MyApplication.application!!
                    )
                    firebaseAnalytics.logEvent("MainActivity", bundle)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        QuestionDialog.show(this)


        // The extra defaults to FROM_SPLASH when absent. Only the splash-ad value gets its own log
        // line.
        val from = intent.getIntExtra(PARAM_FROM, FROM_SPLASH)
        Logger.log(TAG, "Home activity from : $from")
        if (from == FROM_SPLASH_AD) {
            Logger.print(TAG, "home view model showAd() not user")
        }

        // Both observers show a full-screen native ad into ad_view_container once their state
        // reaches READY_TO_SHOW. They differ only in the first argument passed to
        // showFullScreenNativeAd.
        model.fullScreenNativeAdState.observe(this) {
            if (it == AdState.READY_TO_SHOW) {
                model.showFullScreenNativeAd(2, this, R.id.ad_view_container)
            }
        }
        model.disConnectAdState.observe(this) {
            if (it == AdState.READY_TO_SHOW) {
                model.showFullScreenNativeAd(
                    4, this, R.id.ad_view_container
                )
            }
        }
        // commitNow attaches the fragment before onCreate returns. replace swaps out any fragment
        // already sitting in the container.
        val homeFragment = HomeFragment.newInstance("", "")
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, homeFragment)
            .commitNow()

        (MyApplication.application as MyApplication).appContainer.userManager.vipStatus().observe(this) {
            // Runs on each VIP-status emission and sets the item title and currentVipAction
            // together. VIP users get the premium-plan title and VIPPlanActivity; everyone else
            // gets the upgrade title and PurchaseActivity.
            val menu = findViewById<NavigationView>(R.id.nav_view).getMenu()
            val vip = menu.findItem(R.id.vip)
            vip.setTitle(
                if (it) {
                    currentVipAction = vipPlanAction
                    getString(R.string.premium_plan)
                } else {
                    currentVipAction = purchaseAction
                    getString(R.string.upgrade_plan)
                }
            )
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * The update check is posted so it runs after resume completes. isFinishing is checked again
     * when the post runs, because the activity may have begun finishing in between.
     * invalidateOptionsMenu asks for the options menu to be rebuilt on each resume.
     */
    override fun onResume() {
        Logger.print(TAG, "home activity resumed ${lifecycle.currentState}")
        if (!isFinishing) {
            handler.post {
                if (!isFinishing) {
                    UpdateDialog.checkUpdates(this)
                }
            }
        }
        invalidateOptionsMenu()
        super.onResume()
    }

    override fun onPause() {
        Logger.log(TAG, "onPause")
        super.onPause()
    }
}
