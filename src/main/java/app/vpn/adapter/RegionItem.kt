/*
 * Adapter list item wrapping a mutable Region, always reporting view type 1.
 */
package app.vpn.adapter

import com.sec.free.vpn.base_adapter.ListItem
import com.sec.free.vpn.model.Region

class RegionItem(
    var region: Region
) : ListItem() {
    override fun getViewType(): Int {
        return 1
    }
}
