/*
 * Holds the process-wide Injector, which starts as DefaultInjector; @Volatile makes a replacement
 * visible to other threads.
 */
package com.sec.free.vpn.view_model.factory

import androidx.annotation.VisibleForTesting

@Volatile
var currentInjector: Injector = DefaultInjector
    private set


@VisibleForTesting
private fun resetInjector() = setInjector(null)

@VisibleForTesting
private fun setInjector(injector: Injector?) = synchronized(InjectorLock){
    // A null argument restores DefaultInjector.
    currentInjector = injector ?: DefaultInjector
}
