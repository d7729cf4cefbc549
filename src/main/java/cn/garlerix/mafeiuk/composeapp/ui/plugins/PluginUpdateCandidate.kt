/*
 * Pairs a plugin id with a display name; data-class equality compares both fields.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginId

internal data class PluginUpdateCandidate(
    val id: PluginId,
    val displayName: String,
)
