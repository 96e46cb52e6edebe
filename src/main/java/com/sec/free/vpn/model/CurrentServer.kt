package com.sec.free.vpn.model

/**
 * The server a connection goes to: one address of the chosen region, with the config's
 * credentials.
 */
data class CurrentServer(
    val id: String,
    val gateway: String,
    val username: String,
    val password: String,
    val remoteId: String,
    val name: String,
    val type: String
)
