/*
 * Declares how each of the three activity controllers is built from a Context; DefaultInjector
 * implements it and currentInjector holds the implementation in use.
 */
package com.sec.free.vpn.view_model.factory

import android.content.Context
import com.sec.free.vpn.activity.HomeActivity.HomeController
import com.sec.free.vpn.activity.MainController
import com.sec.free.vpn.activity.ServerController

interface Injector {
    fun createMainController(context: Context): MainController
    fun createServerController(context: Context): ServerController
    fun createHomeController(context: Context): HomeController
}
