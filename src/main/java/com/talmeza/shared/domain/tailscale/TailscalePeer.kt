/*
 * Holds one peer's display fields, most as plain strings; only the ping host is optional and
 * defaults to null.
 */
package com.talmeza.shared.domain.tailscale

data class TailscalePeer(
    val name: String,
    val ipAddresses: List<String>,
    val loginName: String,
    val status: String,
    val exitNode: String,
    val connectionType: String,
    val connectionAddress: String,
    val transmitted: String,
    val received: String,
    val pingHost: String? = null,
)
