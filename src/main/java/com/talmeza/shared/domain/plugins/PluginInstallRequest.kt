/*
 * Pairs an already validated install URL with an optional display name and a forced flag that
 * defaults to false.
 */
package com.talmeza.shared.domain.plugins

data class PluginInstallRequest(
    val url: ValidatedPluginInstallUrl,
    val displayName: String? = null,
    val forced: Boolean = false,
)
