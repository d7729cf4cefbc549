/*
 * Pairs a route's CIDR string with a flag saying whether it is approved.
 */
package com.talmeza.shared.domain.tailscale

data class TailscaleRoute(
    val cidr: String,
    val approved: Boolean,
)
