/*
 * Decoded payload of a system GraphQL response; every field defaults to null, so keys missing from
 * a response still decode.
 */
package com.talmeza.shared.data.dto.system

import kotlinx.serialization.Serializable

@Serializable
data class SystemGraphQlData(
    val plugins: List<InstalledPluginDto>? = null,
    val installedUnraidPlugins: List<String>? = null,
    val logFiles: List<SystemLogFileDto>? = null,
    val logFile: SystemLogContentDto? = null,
)
