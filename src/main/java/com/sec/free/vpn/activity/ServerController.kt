/*
 * Passes its one server repository into each LocationViewModel it is asked to create, for
 * RegionActivity's tabs.
 */
package com.sec.free.vpn.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sec.free.vpn.network.ServerRepository
import com.sec.free.vpn.view_model.LocationViewModel

/**
 * Makes the LocationViewModel that the region screen's two tabs share.
 */
class ServerController(
    private val repository: ServerRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true for ViewModel itself, which then receives a LocationViewModel.
        if (modelClass.isAssignableFrom(LocationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LocationViewModel(repository) as T
        }
        // Any other class throws instead of returning.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
