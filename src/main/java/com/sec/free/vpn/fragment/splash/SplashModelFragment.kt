package com.sec.free.vpn.fragment.splash

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.sec.free.vpn.view_model.SplashViewModel
import com.sec.free.vpn.view_model.factory.currentInjector

/**
 * Subclasses get the SplashViewModel scoped to the host activity, so they all share one instance.
 */
open class SplashModelFragment : Fragment() {
    // shared with the hosting activity
    val model: SplashViewModel by activityViewModels { currentInjector.createMainController(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onModelReady()
    }

    /**
     * Called from onCreate: from there on the fragment is attached and `model` can be read.
     */
    open fun onModelReady() {
    }
}
