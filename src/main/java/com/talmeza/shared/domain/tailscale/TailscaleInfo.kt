/*
 * Gathers Tailscale status fields; its four Boolean? flags can be null, while version,
 * keyExpiration and both lists cannot.
 */
package com.talmeza.shared.domain.tailscale

data class TailscaleInfo(
    val version: String,
    val health: List<String>,
    val loggedIn: Boolean?,
    val inNetworkMap: Boolean?,
    val online: Boolean?,
    val keyExpiration: String,
    val tags: List<String>,
    val connectedViaTailscale: Boolean?,
    val lock: TailscaleLock,
)
