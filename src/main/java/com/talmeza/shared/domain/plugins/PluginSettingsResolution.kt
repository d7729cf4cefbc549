/*
 * Outcome of resolving plugin settings: a native document, or only a reason it is unsupported.
 */
package com.talmeza.shared.domain.plugins

sealed interface PluginSettingsResolution {
    data class Native(
        val document: PluginSettingsDocument,
    ) : PluginSettingsResolution

    data class Unsupported(
        val reason: PluginSettingsUnsupportedReason,
    ) : PluginSettingsResolution
}
