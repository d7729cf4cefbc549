/*
 * Holds the trimmed install URL and its authority, with an optional port.
 */
package com.talmeza.shared.domain.plugins

data class ValidatedPluginInstallUrl(
    val value: String,
    val sourceHost: String,
)
