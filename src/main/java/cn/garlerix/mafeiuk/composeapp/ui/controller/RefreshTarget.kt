/*
 * Combines the active server, its nullable config, and screen and authorization flags into one
 * value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal data class RefreshTarget(
    val activeServerId: String?,
    val activeServerConfig: RefreshConfig?,
    val isScreenActive: Boolean,
    val authorizationReady: Boolean,
    val authorizationExpired: Boolean,
)
