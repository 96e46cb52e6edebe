/*
 * A native-ad fragment whose HomeViewModel is shared with its hosting activity; create logs the
 * creation and stores the given position in the arguments.
 */
package com.sec.free.vpn.fragment.splash

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.sec.free.vpn.utils.Logger
import com.sec.free.vpn.view_model.HomeViewModel
import com.sec.free.vpn.view_model.factory.currentInjector

class NativeAdFragment : BaseNativeAdFragment() {


    /**
     * activityViewModels scopes the model to the activity, so the injector's factory runs only
     * when no instance exists yet.
     */
    override val model : HomeViewModel by activityViewModels { currentInjector.createHomeController(requireActivity()) }


    companion object {
        private const val TAG = "SEC VPN FULL NATIVE AD"

        @JvmStatic
        fun create(position: Int): NativeAdFragment {
            val fragmentFull = NativeAdFragment()
            Logger.log(TAG, "Create new home native fragment")
            fragmentFull.arguments = Bundle().apply {
                putInt("position", position)
            }
            return fragmentFull
        }
    }
}
