/*
 * Where a PluginTask came from, kept in its source field.
 */
package com.talmeza.shared.domain.plugins

enum class PluginTaskSource {
    OFFICIAL_API,
    WEBGUI,
}
