package com.sec.free.vpn.base_adapter

/**
 * One row of a BaseListAdapter list.
 */
abstract class ListItem {
    open fun getViewType(): Int = 0
}
