/*
 * Keeps a list of package names in memory and persists it as JSON in VpnRemoteConfig.selectedApps.
 * getInstance parses the stored string into a new list, and callers then add, remove or query
 * names before calling save to write it back. The synchronized methods and the save thread all
 * lock on the same instance, so edits made through them do not interleave with pruning or
 * serializing.
 */
package com.sec.free.vpn.model

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.Logger

open class DisallowList {
    var disAllowApps: ArrayList<String> = ArrayList<String>()

    @Synchronized
    fun addPackage(pkgName: String) {
        // The contains check keeps each name at most once, so adding the same package twice leaves
        // one entry.
        if (!disAllowApps.contains(pkgName)) {
            disAllowApps.add(pkgName)
        }
    }

    protected fun isInstalled(pkgName: String?): Boolean {
        var applicationInfo: ApplicationInfo? = null
        try {
            // A package that is not installed throws NameNotFoundException, which leaves
            // applicationInfo null so the method returns false.
            applicationInfo = packageManager.getApplicationInfo(pkgName!!, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        var appInstalled = false
        if (applicationInfo != null) {
            appInstalled = true
        }
        return appInstalled
    }

    @Synchronized
    fun isDisallowed(pkgName: String): Boolean {
        return disAllowApps.contains(pkgName)
    }

    @Synchronized
    fun removePackage(pkgName: String) {
        if (disAllowApps.contains(pkgName)) {
            disAllowApps.remove(pkgName)
        }
    }

    // Drops packages that are no longer installed and stores the list as JSON
    fun save() {
        val thread: Thread = object : Thread() {
            // Holds the list's lock, so adds and removes of the screen wait for it.
            public override fun run() = synchronized(this@DisallowList) {
                val noInstalled = ArrayList<String>()
                for (pkgName in disAllowApps) {
                    if (!isInstalled(pkgName)) {
                        noInstalled.add(pkgName)
                    }
                }

                // Names are removed only after the scan, because removing from an ArrayList while
                // iterating over it throws ConcurrentModificationException.
                for (pkgName in noInstalled) {
                    disAllowApps.remove(pkgName)
                }
                val config = VpnRemoteConfig.instance
                // The stored JSON carries disAllowApps, the form getInstance reads back.
                val json = Gson().toJson(this@DisallowList)
                Logger.d("SEC VPN", "restore : " + json)
                config.selectedApps = json
            }
        }
        // The work runs on its own thread, so save returns before selectedApps is updated.
        thread.start()
    }

    companion object {
        private val packageManager: PackageManager = MyApplication.application.getPackageManager()

        fun getInstance(): DisallowList {
            var list: DisallowList? = null
            val content: String? = VpnRemoteConfig.instance.selectedApps
            list = Gson().fromJson<DisallowList>(content, DisallowList::class.java)
            // Gson returns null when selectedApps is null, so the first call starts with an empty
            // list.
            if (list == null) {
                list = DisallowList()
            }
            return list
        }
    }
}
