/*
 * Sets up the app process by building a shared dependency container and then, only in the main
 * process, logging startup analytics events. After that, every process initializes the StrongSwan
 * SDK, the remote ad source, Firebase, Remote Config, Mobile Ads and Crashlytics. The container
 * and the static application reference are assigned before the analytics block because that block
 * reads VIP status through appContainer.userManager.
 */
package com.sec.free.vpn

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.lanvarix.RemoteAdDataSource
import com.sample.android.trivialdrivesample.billing.BillingDataSource
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.billing.VpnBillingRepository
import com.sec.free.vpn.network.service.ReleaseNetworkService
import com.sec.free.vpn.network.service.TestNetworkService
import com.sec.free.vpn.preference.AdPreferences
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.user.UserManager
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.utils.RemoteConfigUtils
import kotlinx.coroutines.GlobalScope
import org.strongswan.android.logic.StrongSwanSdk

/**
 * Application subclass whose onCreate runs once in each process the app starts.
 */
class MyApplication : MultiDexApplication() {
    companion object {
        /**
         * Static handle to the running Application, assigned at the start of onCreate; reading it
         * earlier throws UninitializedPropertyAccessException.
         */
        lateinit var application: Application
        /**
         * Process-wide flag that starts false; nothing in this class changes it.
         */
        var bConnected = false
    }

    /**
     * Assigned in onCreate before any code that reads it.
     */
    lateinit var appContainer: AppContainer

    /**
     * Holds the billing and user objects shared across the app, built once per process.
     */
    inner class AppContainer {
        /**
         * GlobalScope ties the coroutines these objects launch to the life of the process rather
         * than to any screen.
         */
        private val applicationScope = GlobalScope
        private val networkService = TestNetworkService()
        private val releaseNetworkService = ReleaseNetworkService()
        /**
         * Passes the application, the scope and VpnBillingRepository.SUBSCRIPTION_SKUS, with an
         * empty array on either side of the SKUs.
         */
        private val billingDataSource =
            BillingDataSource.getInstance(
                this@MyApplication,
                applicationScope, arrayOf(), VpnBillingRepository.SUBSCRIPTION_SKUS, arrayOf()
            )

        /**
         * Uses the release network service, not the test one declared above.
         */
        val vpnBillingRepository = VpnBillingRepository(
            billingDataSource = billingDataSource,
            defaultScope = applicationScope,
            networkService = releaseNetworkService
        )

        /**
         * Kotlin initializes properties in declaration order, so this must stay after
         * vpnBillingRepository or it would receive an uninitialized value.
         */
        val userManager = UserManager(
            vpnBillingRepository = vpnBillingRepository
        )
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        // Must precede the analytics block, which calls appContainer.userManager.isVip().
        appContainer = AppContainer()
        // 仅在主进程中执行

        if (packageName == findCurrentProcessName(this)) {
            val manager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.setUserProperty("sim_country", manager.simCountryIso)

            val sharedPreference = VpnRemoteConfig.instance;
            // A stored value of 0 marks the first launch; storing the current time makes this
            // branch run only once per install.
            if (sharedPreference.firstInstallTime == 0L) {
                sharedPreference.firstInstallTime = System.currentTimeMillis()
                // 用户First log
                val bundle: Bundle = Bundle()
                // Each attribute value is appended with a trailing comma, so values "a" and "b"
                // give "a,b,".
                var mixString: String = "";
                for (key in defalutAttribute.keys) {
                    bundle.putString(key, defalutAttribute[key]);
                    mixString = mixString + defalutAttribute[key] + ",";
                }
                // An empty or null country is logged as "defalut".
                var country = VpnRemoteConfig.instance.userCountry
                if (TextUtils.isEmpty(country)) {
                    country = "defalut"
                }
                bundle.putString(
                    "ip_country",
                    country
                );
                val vipType =
                    if (appContainer.userManager.isVip()) "vip" else "common"
                bundle.putString(
                    "users_type",
                    vipType
                );
                bundle.putString(
                    "local_time",
                    DateFormat.format("HH", System.currentTimeMillis()).toString()
                )
                // Continuing the example, a non-VIP user at 09 hours gets mix "a,b,common,09,".
                bundle.putString(
                    "mix",
                    mixString + vipType + "," + DateFormat.format(
                        "HH",
                        System.currentTimeMillis()
                    ) + ","
                )

                // Logging failures are printed and ignored so startup continues.
                try {
                    FirebaseAnalytics.getInstance(application).logEvent("new_users", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Repeats the same bundle for the cool_start event, logged on every main-process
            // start; on a first launch both new_users and cool_start are sent.
            val bundle: Bundle = Bundle()
            var mixString: String = "";
            for (key in defalutAttribute.keys) {
                bundle.putString(key, defalutAttribute[key]);
                mixString = mixString + defalutAttribute[key] + ",";
            }

            var country = VpnRemoteConfig.instance.userCountry
            if (TextUtils.isEmpty(country)) {
                country = "defalut"
            }
            bundle.putString(
                "ip_country",
                country
            );
            val vipType =
                if (appContainer.userManager.isVip()) "vip" else "common"
            bundle.putString(
                "users_type",
                vipType
            );
            bundle.putString(
                "local_time",
                DateFormat.format("HH", System.currentTimeMillis()).toString()
            )
            bundle.putString(
                "mix",
                mixString + vipType + "," + DateFormat.format("HH", System.currentTimeMillis()) + ","
            )
            try {
                FirebaseAnalytics.getInstance(application).logEvent("cool_start", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Runs in every process, unlike the analytics block above.
        StrongSwanSdk.init(this);
        RemoteAdDataSource.getInstance(this).initialize()
        FirebaseApp.initializeApp(this)
        try {
            Logger.log("fetchFirebaseConfig", "0")
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val remoteConfigSettings =
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .build()
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
            // The listener runs when the fetch task completes and does not inspect the task's
            // result.
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                RemoteConfigUtils.setFetchSucceeded(
                    true
                )
                Logger.log("fetchFirebaseConfig", "2")
            }
        } catch (e: Exception) {
            // Reached only when an exception is thrown while getting the instance or starting the
            // fetch.
            Logger.log("fetchFirebaseConfig", "3")
            RemoteConfigUtils.setFetchSucceeded(
                false
            )
            e.printStackTrace()
        }

        // Appending an empty string yields a non-null String; if userCountry is null, the stored
        // country is the text "null".
        AdPreferences.setCountry(VpnRemoteConfig.instance.userCountry + "")
        // Devices with these IDs receive test ads from the Mobile Ads SDK.
        val testDeviceIds = listOf(
            "78CCD7AF8A27779F39895749FDC0B240",
            "E997238D51426A0A30F7552F5920E14F"
        )
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds).build()
        // The request configuration is set before MobileAds.initialize so it applies from the
        // first request.
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(this)
        val crashlytics = FirebaseCrashlytics.getInstance();
        // Crash reporting is switched on at every start of every process.
        crashlytics.setCrashlyticsCollectionEnabled(true);

    }

    /**
     * Finds the name of this process by matching its PID against the running app processes.
     */
    private fun findCurrentProcessName(context: Context): String? {
        val pid = Process.myPid()
        val manager = context
            .getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // A null list returns null, which the caller treats as not being the main process.
        val processes = manager.runningAppProcesses ?: return null
        for (process in processes) {
            if (process.pid == pid) {
                val processName: String? = process.processName
                if (processName != null) {
                    return processName
                }
            }
        }
        // Also returned when no entry matches the PID or the matching entry has no name.
        return null
    }
}
