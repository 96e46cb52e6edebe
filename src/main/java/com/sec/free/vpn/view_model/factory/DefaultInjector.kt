/*
 * Builds the activity controllers and wires their dependencies on each call. Every controller
 * request gets its own AdmobRepository, made from a new AdmobDataSource and the cache from
 * AdCache.getInstance, with Dispatchers.Main. Server data comes from ServerRepository.getInstance,
 * given a TestNetworkService and a network module built from VpnRemoteConfig on Dispatchers.IO. No
 * controller or repository is kept between calls.
 */
package com.sec.free.vpn.view_model.factory

import android.content.Context
import com.AdCache
import com.AdmobDataSource
import com.AdmobRepository
import com.sec.free.vpn.activity.HomeActivity.HomeController
import com.sec.free.vpn.activity.MainController
import com.sec.free.vpn.activity.ServerController
import com.sec.free.vpn.network.ConnectionConfig
import com.sec.free.vpn.network.NetworkModule
import com.sec.free.vpn.network.ServerRepository
import com.sec.free.vpn.network.service.TestNetworkService
import com.sec.free.vpn.preference.VpnRemoteConfig
import kotlinx.coroutines.Dispatchers

internal object DefaultInjector : Injector {
    private fun createAdmobRepository(context: Context): AdmobRepository {
        val remoteDataSource = AdmobDataSource(context)
        // The cache comes from getInstance and is not constructed here, unlike the data source and
        // the repository, which are new on every call.
        val adCache = AdCache.getInstance()
        return AdmobRepository(remoteDataSource, adCache, Dispatchers.Main)
    }

    private fun createServerRepository(context: Context): ServerRepository {
        return ServerRepository.getInstance(
            TestNetworkService(),
            NetworkModule.NetworkModuleFactory.create(
                VpnRemoteConfig.instance,
                Dispatchers.IO
            )
        )
    }

    /**
     * MainController shows both server and ad data, so it gets both repositories; ServerController
     * below gets only the server one.
     */
    override fun createMainController(context: Context): MainController {
        val repository = createServerRepository(context)
        val adRepository = createAdmobRepository(context)
        return MainController(
            repository = repository,
            adRepository = adRepository
        )
    }

    override fun createServerController(context: Context): ServerController {
        val repository = createServerRepository(context)
        return ServerController(
            repository = repository
        )
    }

    override fun createHomeController(context: Context): HomeController {
        val repository = createServerRepository(context)
        // HomeController also gets a fresh ConnectionConfig, so no connection settings carry over
        // from an earlier controller.
        val connectionConfig = ConnectionConfig()
        val adRepository = createAdmobRepository(context)
        return HomeController(
            repository = repository,
            connectionConfig = connectionConfig,
            adRepository = adRepository
        )
    }
}
