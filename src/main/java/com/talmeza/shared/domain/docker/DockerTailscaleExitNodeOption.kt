package com.talmeza.shared.domain.docker

/**
 * One entry of the Tailscale exit node select on the container form: value is the node address
 * sent with the form, label the text shown for it.
 */
data class DockerTailscaleExitNodeOption(
    val value: String,
    val label: String,
)
