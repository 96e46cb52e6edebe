/*
 * Passes the server repository, connection config and ad repository it was built with into every
 * HomeViewModel it creates.
 */
package com.sec.free.vpn.activity.HomeActivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.AdmobRepository
import com.sec.free.vpn.network.ConnectionConfig
import com.sec.free.vpn.network.ServerRepository
import com.sec.free.vpn.view_model.HomeViewModel

/**
 * Makes the HomeViewModel of the home screen.
 */
class HomeController(
    private val repository: ServerRepository,
    private val connectionConfig: ConnectionConfig,
    private val adRepository: AdmobRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true for a supertype such as ViewModel itself, which still gets a HomeViewModel.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(repository, connectionConfig, adRepository) as T
        }
        // Any other requested class, such as SplashViewModel, fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
