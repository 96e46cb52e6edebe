/*
 * Holds the ad and server repositories and hands both to each SplashViewModel it creates, as
 * SplashActivity requests through currentInjector.
 */
package com.sec.free.vpn.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.AdmobRepository
import com.sec.free.vpn.network.ServerRepository
import com.sec.free.vpn.view_model.SplashViewModel

/**
 * Factory for the splash screen's SplashViewModel.
 */
class MainController(
    private val repository: ServerRepository,
    private val adRepository: AdmobRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
            // The ad repository comes first here, the reverse of this class's own constructor
            // order.
            @Suppress("UNCHECKED_CAST")
            return SplashViewModel(adRepository, repository) as T
        }
        // Any other model class is refused.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
