/*
 * Decides which settings namespace belongs to a plugin, comparing trimmed names without regard to
 * case. resolve looks for the plugin's own name, unless reserved, and its aliases among the
 * available namespaces, succeeding only when exactly one matches. owns answers the same ownership
 * question for a single namespace without needing the available list. Both methods share the alias
 * map, lowercased once at construction.
 */
package com.talmeza.shared.domain.plugins

class PluginSettingsNamespaceResolver(
    aliases: Map<String, Set<String>> = DEFAULT_ALIASES,
) {
    /**
     * If two alias keys differ only in case, the later entry replaces the earlier one rather than
     * merging.
     */
    private val normalizedAliases = aliases.mapKeys { it.key.lowercase() }
        .mapValues { (_, values) -> values.map { it.lowercase() }.toSet() }

    fun resolve(
        pluginId: PluginId,
        availableNamespaces: Collection<String>,
    ): PluginSettingsNamespaceResolution {
        // Blank entries are dropped here, so they can never match or count as duplicates.
        val namespaces = availableNamespaces
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toList()
        val namespacesByLowercase = namespaces.groupBy { it.lowercase() }
        // Example: "Api" and "api" both present makes the whole call fail, even for a plugin that
        // owns neither.
        if (namespacesByLowercase.values.any { it.size > 1 }) {
            return PluginSettingsNamespaceResolution.Unsupported(
                PluginSettingsUnsupportedReason.AMBIGUOUS_NAMESPACE,
            )
        }

        val plugin = pluginId.normalizedName.lowercase()
        val ownerValues = linkedSetOf<String>()
        // Reserved names cannot be claimed through a plugin's own name, but an alias may still
        // reach them.
        if (plugin !in RESERVED_NAMESPACES && namespacesByLowercase.containsKey(plugin)) {
            ownerValues += plugin
        }
        normalizedAliases[plugin].orEmpty().forEach { alias ->
            if (namespacesByLowercase.containsKey(alias)) {
                ownerValues += alias
            }
        }
        // Example: a plugin whose own name and an alias are both available gets two owners, which
        // is ambiguous.
        return when (ownerValues.size) {
            0 -> PluginSettingsNamespaceResolution.Unsupported(
                PluginSettingsUnsupportedReason.NO_MATCHING_NAMESPACE,
            )
            1 -> {
                // Cannot fail, since the key was added only if present and the duplicate check
                // left one spelling; returns that trimmed original casing.
                val match = namespacesByLowercase.getValue(ownerValues.single()).single()
                PluginSettingsNamespaceResolution.Resolved(match)
            }
            else -> PluginSettingsNamespaceResolution.Unsupported(
                PluginSettingsUnsupportedReason.AMBIGUOUS_NAMESPACE,
            )
        }
    }

    fun owns(
        pluginId: PluginId,
        namespace: String,
    ): Boolean {
        val normalizedNamespace = namespace.trim().lowercase()
        if (normalizedNamespace.isEmpty()) return false
        val plugin = pluginId.normalizedName.lowercase()
        // Unlike resolve, availability and ambiguity are not checked here.
        if (plugin !in RESERVED_NAMESPACES && plugin == normalizedNamespace) return true
        return normalizedNamespace in normalizedAliases[plugin].orEmpty()
    }

    companion object {
        private val RESERVED_NAMESPACES = setOf("api", "sso")

        /**
         * Two plugin names share the same alias, so either one can own that namespace.
         */
        private val DEFAULT_ALIASES = mapOf(
            "dynamix.unraid.net" to setOf("remote-access"),
            "dynamix.unraid.net.staging" to setOf("remote-access"),
        )
    }
}
