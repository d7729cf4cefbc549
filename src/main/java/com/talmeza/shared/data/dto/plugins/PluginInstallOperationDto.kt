package com.talmeza.shared.data.dto.plugins

import kotlinx.serialization.Serializable

/**
 * One plugin install operation as the installPlugin mutation and the pluginInstallOperation(s)
 * queries select it: id url name status createdAt updatedAt finishedAt output.
 * A missing id or url decodes as blank and is rejected by the mapper.
 */
@Serializable
data class PluginInstallOperationDto(
    val id: String = "",
    val url: String = "",
    val name: String? = null,
    val status: String = "",
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val finishedAt: String? = null,
    val output: String? = null,
)
