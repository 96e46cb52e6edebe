/*
 * Wraps one app's info, possibly null, as an app-list row.
 */
package app.vpn.adapter

import com.sec.free.vpn.base_adapter.ListItem
import com.sec.free.vpn.model.AppInfo

class AppItem(
    var appInfo: AppInfo?
) : ListItem()
