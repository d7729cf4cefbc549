/*
 * Serializable container list; an absent containers field decodes as empty.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardDockerDto(
    val containers: List<DashboardDockerContainerDto> = emptyList(),
)
