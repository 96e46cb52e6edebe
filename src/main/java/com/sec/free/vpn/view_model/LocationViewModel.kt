/*
 * Fetches a server configuration through the repository on a coroutine bound to the view model's
 * lifetime and publishes it as read-only LiveData. Each fetchServer call starts a new request, and
 * whichever finishes last sets the stored value.
 */
package com.sec.free.vpn.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sec.free.vpn.model.AdConfigRequest
import com.sec.free.vpn.model.ConfigModel
import com.sec.free.vpn.network.ServerRepository
import com.sec.free.vpn.utils.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LocationViewModel(private val serverRepository: ServerRepository) : ViewModel() {
    companion object {
        private const val TAG = "SEC VPN LOCATION VIEW MODEL"
    }

    private val mutableConfigModel = MutableLiveData<ConfigModel>()
    /**
     * Observers see no value until the first fetch succeeds.
     */
    val configModel: LiveData<ConfigModel> = mutableConfigModel

    fun fetchServer() {
        // Failures while fetching are only logged
        val handler = CoroutineExceptionHandler { _, exception ->
            Logger.error(TAG, exception.message.toString())
        }
        viewModelScope.launch(handler) {
            // Setting value directly works because viewModelScope runs on the main thread.
            mutableConfigModel.value = serverRepository.fetchServer(AdConfigRequest.create())
        }
    }
}
