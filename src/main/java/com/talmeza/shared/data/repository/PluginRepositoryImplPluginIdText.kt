package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.plugins.PluginId

/**
 * Returns only the plugin field of the id, as text, for joining or formatting.
 */
internal object PluginRepositoryImplPluginIdText : (PluginId) -> CharSequence {
    override fun invoke(value: PluginId): CharSequence = value.value
}
