/*
 * Subclasses supply the view model; when the view is created, the fragment looks up the ad stored
 * under its "position" argument in that model's adInfos and, if it is a NativeAd, inflates it into
 * the full-screen layout. The ad's close button removes the fragment and marks the slot dismissed,
 * which also empties the slot in the model. onModelReady runs in onCreate, before any view exists.
 */
package com.sec.free.vpn.fragment.splash

import adstyle.NativeAdStyle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ads.nativead.inflateNativeAd
import app.ui.binding.FragmentFullScreenNativeAdBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.sec.free.vpn.R
import com.sec.free.vpn.ad.AdState
import com.sec.free.vpn.view_model.BaseViewModel

/**
 * Shows the native ad of its position (argument "position") full screen. Its close button removes
 * the fragment and reports DISMISSED to the model.
 */
abstract class BaseNativeAdFragment : Fragment() {

    abstract val model: BaseViewModel

    open fun getViewModel(): BaseViewModel = model

    open fun onModelReady() {
    }

    /**
     * requireArguments throws if the fragment was created without arguments, and a missing
     * "position" key reads as 0.
     */
    private val position: Int
        get() = requireArguments().getInt("position")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView reads adInfos, so anything a subclass sets up here is in place
        // when the ad is looked up.
        onModelReady()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFullScreenNativeAdBinding.inflate(inflater, container, false)
        (getViewModel().adInfos[position]?.ad as? NativeAd)?.let { nativeAd ->
            val adView = nativeAd.inflateNativeAd(requireContext(), NativeAdStyle(R.layout.native_ad_view))
            adView.findViewById<View>(R.id.close_button).setOnClickListener { close() }
            binding.adContainer.addView(adView)
        }
        return binding.root
    }

    private fun close() {
        parentFragmentManager.beginTransaction().remove(this).commit()
        getViewModel().onAdShowStateChanged(position, AdState.DISMISSED)
    }
}
