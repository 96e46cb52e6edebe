/*
 * Builds the sorted list of launchable apps across the user's profiles and lets the screen read
 * and edit a package disallow list. loadAppsAsync runs getLaunchableApps on a new thread and posts
 * the result into list, so observers receive it on the main thread. Nothing is posted if that work
 * throws a RuntimeException. The disallow methods only forward to the DisallowList instance, and
 * saveDisAllowApps is the one method that calls its save.
 */
package com.sec.free.vpn.view_model

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.os.UserManager
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.sec.free.vpn.model.AppInfo
import com.sec.free.vpn.model.DisallowList

import com.sec.free.vpn.utils.Logger

import java.util.Collections

class AppListViewModel(application: Application) : AndroidViewModel(application) {

    var list = MutableLiveData<List<AppInfo>>()
    var disAllowApps: DisallowList = DisallowList.getInstance()

    /**
     * 按应用名称首字母排序(忽略大小写)
     */
    class AppInfoComparator : Comparator<AppInfo> {

        // Only first letters are compared, so apps that share a first letter tie and keep their
        // relative order under the stable sort. If either label is empty, the result is -1
        // whichever argument it is.
        override fun compare(app0: AppInfo, app1: AppInfo): Int {

            return if (app0.label.isNotEmpty() && app1.label.isNotEmpty()) {
                compareCharsIgnoreCase(app0.label[0], app1.label[0])
            } else {
                -1
            }
        }

        // Codes of 97 and above lose 32, so 'a' (97) counts as 'A' (65). Comparing 'a' with 'B'
        // gives 65 minus 66, which is -1.
        private fun compareCharsIgnoreCase(c1: Char, c2: Char): Int {
            return (if (c1.code >= 97) (c1.code - 32) else c1.code) - (if (c2.code >= 97) (c2.code - 32) else c2.code)
        }
    }

    private fun sortApps(list: List<AppInfo>) {
        try {
            // Sorts the list in place. An exception is printed, and the list keeps whatever order
            // the sort had reached.
            Collections.sort(list, AppInfoComparator())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getLaunchableApps(context: Context): List<AppInfo> {

        val pm = context.applicationContext.packageManager
        val launcher = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager

        val profiles = userManager.userProfiles ?: emptyList()
        val result = mutableListOf<AppInfo>()

        // One entry is added per launcher activity per profile, so the result is not de-duplicated
        // by package.
        for (profile in profiles) {
            val apps = launcher.getActivityList(null, profile)
            if (apps == null || apps.isEmpty()) {
                continue
            }

            for (info in apps) {

                val componentName = info.componentName

                // A package of another profile that is not installed for this user is skipped.
                val applicationInfo = try {
                    pm.getApplicationInfo(componentName.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    continue
                }

                // The app itself and one other fixed package never appear in the list.
                if (componentName.packageName == context.packageName
                    || componentName.packageName == "app.anylink.vpn"
                ) {
                    continue
                }

                var nameStr: String = ""
                try {
                    nameStr = pm.getApplicationLabel(applicationInfo).toString()
                } catch (e: PackageManager.NameNotFoundException) {
                }
                if (TextUtils.isEmpty(nameStr)) continue

                val isSystem = ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0)
                val isUpdatedSystemApp = ((applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
                // Updated system apps are not user apps; only apps with neither flag set count as
                // user apps.
                val isUserApp = (!isSystem && !isUpdatedSystemApp)

                Logger.d("SEC VPN", "componentName.className = " + componentName.className)
                result.add(
                    AppInfo(
                        componentName.className,
                        componentName.packageName,
                        nameStr,
                        info.getIcon(0),
                        isUserApp, true
                    )
                )
            }
        }

        sortApps(result)

        return result
    }

    fun loadAppsAsync() {
        // Each call starts its own thread. If two calls finish close together, postValue may
        // deliver only the latest list.
        Thread { loadAppsInternal(this) }.start()
    }

    private fun loadAppsInternal(model: AppListViewModel) {
        try {
            val context = model.getApplication<Application>()
            val apps = model.getLaunchableApps(context)
            model.list.postValue(apps)
        } catch (e: RuntimeException) {
        }
    }

    fun isDisAllowed(pkgName: String): Boolean {
        return disAllowApps.isDisallowed(pkgName)
    }

    fun addDisAllowApp(pkgName: String) {
        disAllowApps.addPackage(pkgName)
    }

    fun removeDisAllowApp(pkgName: String) {
        disAllowApps.removePackage(pkgName)
    }

    fun saveDisAllowApps() {
        disAllowApps.save()
    }
}
