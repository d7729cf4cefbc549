/*
 * Result of plugin discovery: the set of found plugin names, or an AppError.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError

internal sealed interface PluginDiscoveryResult {
    data class Found(val pluginNames: Set<String>) : PluginDiscoveryResult

    data class Failed(val error: AppError) : PluginDiscoveryResult
}
