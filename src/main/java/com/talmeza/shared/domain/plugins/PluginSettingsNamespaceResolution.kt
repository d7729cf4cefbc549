/*
 * Result of namespace resolution: either the matched namespace, or why none could be used.
 */
package com.talmeza.shared.domain.plugins

sealed interface PluginSettingsNamespaceResolution {
    data class Resolved(val namespace: String) : PluginSettingsNamespaceResolution
    data class Unsupported(val reason: PluginSettingsUnsupportedReason) : PluginSettingsNamespaceResolution
}
