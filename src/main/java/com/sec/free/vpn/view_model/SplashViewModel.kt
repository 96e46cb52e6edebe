/*
 * Runs the splash screen's state and its full-screen ad in slot 1. The splash state starts as
 * USER_AGREED or DEFAULT from the remote agree flag and is exposed as LiveData. A timer posts
 * TIMEOUT after MAX_WAIT_TIME unless checkStateBeforeShowAd claims the splash first. Both paths
 * share the timeoutPosted flag, so only one of them wins. loadFullScreenAd fetches the remote ad
 * config and requests interstitial and native loads for position 1, and a dismissal at that
 * position posts AD_DISMISSED.
 */
package com.sec.free.vpn.view_model

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.AdmobRepository
import com.sec.free.vpn.activity.SplashState
import com.sec.free.vpn.ad.AdState
import com.sec.free.vpn.ad.shouldShowAd
import com.sec.free.vpn.fragment.splash.SplashNativeAdFragment
import com.sec.free.vpn.model.AdConfigRequest
import com.sec.free.vpn.network.ServerRepository
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    private val admobRepository: AdmobRepository,
    private val serverRepository: ServerRepository
) : BaseViewModel(admobRepository) {

    private val splashStateFlow = MutableStateFlow(
        if (VpnRemoteConfig.instance.bAgree) {
            SplashState.USER_AGREED
        } else {
            SplashState.DEFAULT
        }
    )
    val splashState = splashStateFlow.asLiveData()

    private val timeJob: Job
    /**
     * This is a one-shot claim flag. Whichever of the timer or checkStateBeforeShowAd sets it
     * first decides whether the splash times out or shows the ad. Both run on viewModelScope, so
     * they do not access it concurrently.
     */
    private var timeoutPosted: Boolean = false
    /**
     * Set when the timer coroutine starts and read as the zero point for the minimum display time.
     */
    private var startTime: Long = 0

    init {

        timeJob = viewModelScope.launch {
            Logger.debug(TAG, "start timer timeout : $MAX_WAIT_TIME")
            startTime = SystemClock.elapsedRealtime()
            delay(MAX_WAIT_TIME)
            if (timeoutPosted.not()) {
                timeoutPosted = true
                splashStateFlow.value = SplashState.TIMEOUT
                Logger.debug(TAG, "post timeout to splash state")
            }
        }
        Logger.debug(TAG, "splash view model created $this")
    }

    fun checkStateBeforeShowAd(showAd: () -> Unit) {
        viewModelScope.launch {
            // A timeout has already moved the splash on, so the ad is skipped.
            if (timeoutPosted) {
                return@launch
            }
            timeoutPosted = true
            Logger.debug(TAG, "time job state ${timeJob.isActive}, will call cancel it")
            timeJob.cancel()
            val now = SystemClock.elapsedRealtime()
            val used = now - startTime
            Logger.debug(TAG, "load ad used : $used")
            // For example, if the ad is ready at 1200 ms, the code waits 1800 ms so the ad appears
            // at 3000 ms. If it is ready at 5000 ms, the ad shows at once.
            if (used < MIN_WAIT_TIME) {
                val needWait = (MIN_WAIT_TIME - used)
                Logger.debug(TAG, "it not time show ad, there are $needWait")
                delay(needWait)
                Logger.debug(TAG, "it time to show ad")
            }
            showAd.invoke()
        }
    }

    fun loadFullScreenAd(): LiveData<AdState> {
        if (shouldShowAd().not()) {
            Logger.debug(TAG, "can show ad return false")
            // Nothing is fetched or loaded; the timer moves the splash on.
            return MutableStateFlow(AdState.DEFAULT).asLiveData()
        }
        val adStateFlow = MutableStateFlow(AdState.DEFAULT)
        // Registers the flow under position 1, the same position used by the loads, showNativeAd
        // and onAdShowStateChanged.
        adStateFlows[1] = adStateFlow
        // The handler is keyed by the CoroutineExceptionHandler key so the coroutine machinery
        // finds it. A failed fetch, or last() on an empty unit list, is only logged, and
        // adStateFlow stays DEFAULT.
        val errorHandler = LoadErrorHandler(CoroutineExceptionHandler)
        viewModelScope.launch(errorHandler) {
            val response =
                serverRepository.fetchServer(AdConfigRequest.create())
            val adConfig = response.info.adConfig
            Logger.debug(TAG, "remote ad config : $adConfig")
            if (adConfig.showInterstitial) {
                // Shuffling and then taking the last unit picks one unit id at random.
                val units = adConfig.interstitial.units.shuffled()
                Logger.debug(TAG, "release interstitial id $units")
                loadInterstitialAd(
                    1,
                    units.last().id
                )
            }
            if (adConfig.showNative) {
                val units = adConfig.native.units.shuffled()
                Logger.debug(TAG, "release native id $units")
                loadNativeAd(
                    1,
                    units.last().id
                )
            }
        }
        return adStateFlow.asLiveData()
    }

    class LoadErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(TAG, "splash view model load failed ${exception.message}")
        }
    }

    fun showNativeAd(
        activity: FragmentActivity,
        nativeAdContainer: Int = -1
    ) {
        showFullScreenNativeAd(1, activity, nativeAdContainer)
    }

    fun postSplashState(state: SplashState) {
        splashStateFlow.value = state
    }

    override fun onCleared() {
        Logger.debug(TAG, "splash view model cleared")
        super.onCleared()
    }

    fun shouldAgreeSplash(): Boolean {
        return false
    }

    override fun createFragment(position: Int): Fragment {
        return SplashNativeAdFragment.createInstance(position)
    }

    /**
     * Only a dismissal at position 1 advances the splash. Other positions and states go only to
     * the base handling.
     */
    override fun onAdShowStateChanged(position: Int, adShowState: AdState) {
        super.onAdShowStateChanged(position, adShowState)
        if (position == 1
            && adShowState == AdState.DISMISSED
        ) {
            postSplashState(SplashState.AD_DISMISSED)
        }
    }

    companion object {
        private const val TAG = "SEC VPN SPLASH VIEW MODEL"
        /**
         * Both limits are in milliseconds: an 8-second timeout and a 3-second minimum before an ad
         * shows.
         */
        private const val MAX_WAIT_TIME = 8 * 1000L
        private const val MIN_WAIT_TIME = 3 * 1000L
    }

}
