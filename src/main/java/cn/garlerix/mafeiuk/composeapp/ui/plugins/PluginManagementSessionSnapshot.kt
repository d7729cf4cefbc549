package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginUpdateCheck

/** Plugin state cached for one profile. */
data class PluginManagementSessionSnapshot(
    val plugins: List<PluginSummary>,
    val updateChecks: Map<PluginId, PluginUpdateCheck>,
    val webGuiUpdatedAtMillis: Long?,
)
