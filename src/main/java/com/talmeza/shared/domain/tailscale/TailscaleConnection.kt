/*
 * Holds Tailscale names and addresses; every field defaults to null, except the address list,
 * which defaults to empty.
 */
package com.talmeza.shared.domain.tailscale

data class TailscaleConnection(
    val hostname: String? = null,
    val dnsName: String? = null,
    val ipAddresses: List<String> = emptyList(),
    val magicDnsSuffix: String? = null,
    val tailnet: String? = null,
)
