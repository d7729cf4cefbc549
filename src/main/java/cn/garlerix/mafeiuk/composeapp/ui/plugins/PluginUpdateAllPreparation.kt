/*
 * Update-all preparation: candidate plugins, warnings and an unverified count, starting in the
 * loading state by default.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

internal data class PluginUpdateAllPreparation(
    val candidates: List<PluginUpdateCandidate>,
    val loading: Boolean = true,
    val warnings: List<PluginUpdateWarning> = emptyList(),
    val unverifiedCount: Int = 0,
)
