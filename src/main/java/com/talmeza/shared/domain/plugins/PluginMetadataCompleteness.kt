/*
 * Three labels for how complete a plugin's metadata is.
 */
package com.talmeza.shared.domain.plugins

enum class PluginMetadataCompleteness {
    BASIC,
    OFFICIAL_ENHANCED,
    WEBGUI_ENHANCED,
}
