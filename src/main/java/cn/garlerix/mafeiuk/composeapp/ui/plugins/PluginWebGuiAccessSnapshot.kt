/*
 * Pairs a profile id, which may be null, with a web GUI availability state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

data class PluginWebGuiAccessSnapshot(
    val profileId: String?,
    val availability: PluginWebGuiAvailability,
)
