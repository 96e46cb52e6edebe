/*
 * Runs the home screen's connect and disconnect flow and ties an ad step to each. connect fetches
 * the server config and, when ads are allowed, waits up to three seconds for the slot 2
 * full-screen ad. It then builds a bundle from the chosen region and the disallowed apps, passes
 * it to VpnServiceManager, and publishes a success or failure result page. Ads are loaded by a
 * lazily started job that fetches the ad config and loads the enabled ad types into a slot. Ad
 * states live in the base class's adStateFlows map, and failures go to two exception handlers.
 */
package com.sec.free.vpn.view_model

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.AdmobRepository
import com.sec.free.vpn.ad.AdState
import com.sec.free.vpn.ad.shouldShowAd
import com.sec.free.vpn.fragment.splash.NativeAdFragment
import com.sec.free.vpn.model.AdConfigRequest
import com.sec.free.vpn.model.CurrentServer
import com.sec.free.vpn.network.ConnectionConfig
import com.sec.free.vpn.network.ServerRepository
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.vpn_service_manager.ConnectResult
import com.sec.free.vpn.vpn_service_manager.VpnServiceManager
import com.sec.free.vpn.vpn_service_manager.VpnState
import app.vpn.util.toBundle
import app.vpn.util.toCurrentServer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException

class HomeViewModel(
    private val serverRepository: ServerRepository,
    private val connectionConfig: ConnectionConfig,
    admobRepository: AdmobRepository
) : BaseViewModel(admobRepository) {

    companion object {
        private const val TAG = "SEC VPN HOME VIEW MODEL"
    }

    // Ad slots: 2 is the full-screen ad shown on connect, 4 the ad shown on disconnect
    init {
        // This block must stay above the properties that read adStateFlows[2] and [4] with !!.
        // Kotlin runs init blocks and property initializers in source order, so moving it lower
        // would throw NullPointerException.
        adStateFlows[2] = MutableStateFlow(AdState.DEFAULT)
        adStateFlows[3] = MutableStateFlow(AdState.DEFAULT)
        adStateFlows[4] = MutableStateFlow(AdState.DEFAULT)
    }

    val fullScreenNativeAdState: LiveData<AdState> = adStateFlows[2]!!.asLiveData()

    val disConnectAdState: LiveData<AdState> = adStateFlows[4]!!.asLiveData()

    private val manager = VpnServiceManager.getInstance()

    private val _currentServer = MutableLiveData<CurrentServer>()
    val currentServer: LiveData<CurrentServer> = _currentServer

    private val _resultPage = MutableLiveData<ResultPage>()
    val resultPage: LiveData<ResultPage> = _resultPage

    val vpnState: LiveData<VpnState> = manager.state.asLiveData()

    /**
     * The job is created LAZY, so nothing is fetched when the view model is built. It runs only
     * once loadFullScreenAd starts it or showFullScreenAd joins it.
     */
    private var loadFullScreenAdJob: Job = createLoadFullScreenAdJob()

    /**
     * position defaults to slot 2, and disconnect passes 4. If both interstitial and native ads
     * are enabled, both are requested into the same slot, each using the first and only id in its
     * list.
     */
    private fun createLoadFullScreenAdJob(position: Int = 2): Job {
        Logger.debug(TAG, "create new load full screen ad job")
        return viewModelScope.launch(
            LoadAdExceptionHandler(),
            start = CoroutineStart.LAZY
        ) {
            // A failure here, such as an HttpException, ends the job through
            // LoadAdExceptionHandler. A caller's join then returns, and its own LOADED check
            // decides whether anything is shown.
            val configModel = serverRepository.fetchServer(AdConfigRequest.create())
            val adConfig = configModel.route
            Logger.debug(TAG, "remote ad config : $adConfig")
            with(adConfig.settings) {
                if (interstitialEnabled) {
                    val intersIds = listOf(
                        adConfig.settings.interstitial.adUnit,
                    )
                    Logger.log(TAG, "release connect interstitial id $intersIds")
                    loadInterstitialAd(
                        position,
                        intersIds.first().id
                    )
                }
                if (nativeEnabled) {
                    val nativeIds = listOf(adConfig.settings.nativeAd.adUnit)
                    Logger.log(TAG, "release connect native id $nativeIds")
                    loadNativeAd(
                        position,
                        nativeIds.first().id
                    )
                }
            }
        }
    }

    /**
     * The only output is slot 2's state, which becomes READY_TO_SHOW when it is LOADED. For
     * example, in state DEFAULT with the job finished, a fresh job is started and awaited, and the
     * state is promoted only if the load set LOADED.
     */
    private suspend fun showFullScreenAd() {
        if (AdState.LOADED == adStateFlows[2]?.value) {
            setAdState(2, AdState.READY_TO_SHOW)
            Logger.debug(TAG, "use loaded ad")
        } else {
            // A load already running is waited for before the check below.
            if (loadFullScreenAdJob.isActive) {
                Logger.debug(TAG, "load ad job not finish join")
                loadFullScreenAdJob.join()
            } else {
                Logger.debug(TAG, "no loaded ad & no load ad job is run")
                // This either replaces the completed job with a fresh one or starts the untouched
                // lazy one, so the join below waits for a real load.
                loadFullScreenAd()
                loadFullScreenAdJob.join()
            }
            if (AdState.LOADED == adStateFlows[2]?.value) {
                setAdState(2, AdState.READY_TO_SHOW)
            }
        }
    }

    fun connect() {
        Logger.log(TAG, "connect click")
        viewModelScope.launch(ConnectExceptionHandler()) {

            Logger.log(TAG, "viewModelScope launch${Thread.currentThread().name}")
            var fetchStart = SystemClock.elapsedRealtime()
            Logger.debug(TAG, "fetch server start --------------------------------")
            val configModel = serverRepository.fetchServer(AdConfigRequest.create())
            Logger.debug(TAG, "fetch server success use ${SystemClock.elapsedRealtime() - fetchStart} -------------------------")

            // When ads are not allowed, the ad step is skipped and the connect proceeds at once.
            if (!shouldShowAd()) {
                Logger.debug(TAG, "[canShowAd()] return false")
            } else {
                Logger.debug(TAG, "start ad block -----------------------------------", true)
                val adStart = SystemClock.elapsedRealtime()
                // The ad step gets at most 3000 ms; after that the connect goes on without the ad.
                withTimeoutOrNull(3000L) {
                    showFullScreenAd()
                }
                val adUse = SystemClock.elapsedRealtime() - adStart
                Logger.debug(TAG, "end ad block use $adUse -------------------------------------")
            }

            // When the remote config has no current id, the fixed fallback region id is used.
            val currentRegionId =
                VpnRemoteConfig.instance.newCurrentId ?: "free_Optimal Location"

            Logger.log(TAG, "current server id $currentRegionId")

            val disAllowList = connectionConfig.loadDisAllowApps()

            Logger.log(TAG, "disallow app list $disAllowList")

            // Setting value directly is fine because viewModelScope runs on the main dispatcher.
            val currentServer = configModel.toCurrentServer(currentRegionId)
            _currentServer.value = currentServer
            val bundle = currentServer.toBundle()
            bundle.putStringArrayList("dis_allow_apps", disAllowList)

            Logger.log(TAG, "connect bundle created thread ${Thread.currentThread().name}")

            val connectResult = manager.connect(bundle)

            // When the base class holds an active job for slot 2, the result page is published
            // only after that job ends.
            adJobs[2]?.apply {
                if (isActive)
                    join()
            }

            // Any result other than SUCCESS maps to FAILED.
            if (connectResult == ConnectResult.SUCCESS) {
                _resultPage.value = ResultPage.SUCCESSED
            } else {
                _resultPage.value = ResultPage.FAILED
            }

            Logger.log(
                TAG,
                "vpn service connect finish ${connectResult.name} "
            )
        }
    }

    fun disconnect() {
        manager.disconnect()
        // Slot 4 is filled the way slot 2 is; HomeActivity shows it once it is READY_TO_SHOW.
        if (shouldShowAd()) viewModelScope.launch {
            // Each disconnect builds its own job, separate from loadFullScreenAdJob. join starts a
            // LAZY job, so no explicit start is needed.
            createLoadFullScreenAdJob(4).join()
            if (AdState.LOADED == adStateFlows[4]?.value) setAdState(4, AdState.READY_TO_SHOW)
        }
    }

    /**
     * isCompleted is true after a normal end, a failure or a cancellation. For example, the first
     * call starts the initial lazy job, a call made while it is running does nothing, and a call
     * after it ends builds and starts a new one.
     */
    fun loadFullScreenAd() {
        Logger.debug(TAG, "load full screen ad called")
        if (loadFullScreenAdJob.isCompleted) {
            loadFullScreenAdJob = createLoadFullScreenAdJob()
        }
        // A new or not-yet-started lazy job is inactive here, so the job is started exactly once.
        if (!loadFullScreenAdJob.isActive) {
            loadFullScreenAdJob.start()
        }
    }


    /**
     * Each ad position gets a NativeAdFragment built for that position.
     */
    override fun createFragment(position: Int): Fragment {
        return NativeAdFragment.create(position)
    }

    /**
     * This handler only logs. A failed load ends its job without reaching the ViewModel's other
     * coroutines.
     */
    private class LoadAdExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.log(TAG, exception.message ?: "")
            exception.printStackTrace()
        }
    }

    /**
     * The handler is inner so it can reach _resultPage. It uses postValue because the handler's
     * thread is not fixed.
     */
    private inner class ConnectExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            exception.message?.let {
                Logger.log(TAG, it + Thread.currentThread().name + exception.javaClass.name)
            }
            if (exception is HttpException) {
                Logger.log(TAG, "connect network exception ${exception.message}")
            } else {
                Logger.log(TAG, "connect exception ${exception.message}")
            }
            // Every exception thrown in connect ends here, including one from fetchServer or
            // manager.connect, so the screen always receives FAILED in that case.
            _resultPage.postValue(ResultPage.FAILED)
        }
    }
}
