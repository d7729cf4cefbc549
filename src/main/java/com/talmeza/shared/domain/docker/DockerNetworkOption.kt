/*
 * Pairs a network's value with its display label; driver and subnet are optional.
 */
package com.talmeza.shared.domain.docker

data class DockerNetworkOption(
    val value: String,
    val label: String,
    val isCustom: Boolean,
    val driver: String = "",
    val subnet: String = "",
)
