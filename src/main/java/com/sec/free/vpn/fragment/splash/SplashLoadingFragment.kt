/*
 * Shows the loading step of the splash flow. When the view is created, it asks the model to load a
 * full-screen ad and observes the returned AdState. Only LOADED leads to action: a request to show
 * a native ad in the activity's container is handed to the model's checkStateBeforeShowAd. Every
 * state is logged.
 */
package com.sec.free.vpn.fragment.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sec.free.vpn.R
import com.sec.free.vpn.ad.AdState
import com.sec.free.vpn.utils.Logger

class SplashLoadingFragment : SplashModelFragment() {
    companion object {
        private const val TAG = "SEC VPN SPLASH LOADING"

        /**
         * 创建 展示广告 Fragment
         * @return 启动页展示广告的 fragment
         */
        @JvmStatic
        fun createInstance(): SplashLoadingFragment = SplashLoadingFragment().apply {
            Logger.log(TAG, "create splash loading fragment")
        }
    }

    /**
     * 监听全屏广告的结果
     */
    private fun onAdStateChanged(fragment: SplashLoadingFragment,state: AdState?) {
        Logger.log(TAG, "new splash full screen ad state :$state")
        if (state == AdState.LOADED){
            // The show call is passed as a lambda, so the model decides whether and when it runs.
            fragment.model.checkStateBeforeShowAd {
                fragment.model.showNativeAd(requireActivity(),com.sec.free.vpn.R.id.container)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. Each view
        // creation starts a new load request.
        model.loadFullScreenAd().observe(viewLifecycleOwner) { state ->
            onAdStateChanged(this,state)
        }
        return inflater.inflate(R.layout.fragment_splash_loading, container, false)
    }

    /**
     * Nothing is done when the model becomes ready.
     */
    override fun onModelReady() {

    }
}
