package com.sec.free.vpn.view_model.factory

/**
 * Monitor that serialises swapping the current injector.
 */
object InjectorLock
