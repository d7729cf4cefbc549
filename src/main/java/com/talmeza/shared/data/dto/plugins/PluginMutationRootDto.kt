/*
 * Wraps an optional installPlugin result, which stays null when the serialized payload omits it.
 */
package com.talmeza.shared.data.dto.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PluginMutationRootDto(
    val installPlugin: PluginInstallOperationDto? = null
)
