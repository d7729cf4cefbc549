/*
 * Serializable container record; missing fields decode as an empty names list or null strings.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardDockerContainerDto(
    val names: List<String> = emptyList(),
    val state: String? = null,
    val status: String? = null,
    val image: String? = null
)
