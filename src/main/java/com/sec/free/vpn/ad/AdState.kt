package com.sec.free.vpn.ad

/**
 * State of one ad slot: DEFAULT until its ad has LOADED, READY_TO_SHOW once the screen may show
 * it, DISMISSED when the shown ad was closed.
 */
enum class AdState {
    DEFAULT, LOADED, READY_TO_SHOW, DISMISSED
}
