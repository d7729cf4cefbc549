/*
 * Combines flags for which network-related fields apply with the mode used for port fields.
 */
package com.talmeza.shared.domain.docker

data class DockerNetworkBehavior(
    val showsContainerNetwork: Boolean,
    val showsFixedIp: Boolean,
    val showsFixedMac: Boolean,
    val allowsTailscale: Boolean,
    val portFieldMode: DockerPortFieldMode,
)
