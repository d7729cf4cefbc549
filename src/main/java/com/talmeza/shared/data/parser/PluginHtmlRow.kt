/*
 * Turns one parsed plugin table row into a PluginSummary by reading cells by position. Cell 1
 * gives the description, cell 2 the author and cell 3 the installed version. The id, icon, launch
 * path, support URL and display name come from the builder's extracted fields. Every summary
 * starts as NOT_CHECKED with WEBGUI_ENHANCED completeness.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginMetadataCompleteness
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginUpdateState

internal data class PluginHtmlRow(
    val cells: List<PluginHtmlCell>,
    val pluginId: PluginId?,
    val iconPath: String?,
    val launchPath: String?,
    val supportUrl: String?,
    val displayName: String?,
) {
    /**
     * A row with no plugin id yields no summary at all, whatever its cells hold.
     */
    fun toPluginSummary(): PluginSummary? {
        val id = pluginId ?: return null
        // When the collected display name normalizes to null, the id's normalizedName stands in.
        val resolvedDisplayName = displayName.normalizedOrNull() ?: id.normalizedName
        var descriptionText: String? = cells.getOrNull(index = 1)?.text
        if (descriptionText == null) {
            descriptionText = ""
        }
        // The display name is gathered from tags inside cell 1, so that cell's text can begin with
        // it. For example, "FooBar Syncs files" with name "FooBar" becomes " Syncs files", which
        // trims to "Syncs files".
        val strippedDescription = descriptionText.removePrefix(prefix = resolvedDisplayName)
        val description = strippedDescription.trim().normalizedOrNull()
        return PluginSummary(id = id, displayName = resolvedDisplayName,
                installedVersion = cells.getOrNull(index = 3)?.text.normalizedOrNull(), author = cells.getOrNull(index = 2)?.text.normalizedOrNull(), description = description,
                iconUrl = iconPath, supportUrl = supportUrl, launchPath = launchPath,
                updateState = PluginUpdateState.NOT_CHECKED, metadataCompleteness = PluginMetadataCompleteness.WEBGUI_ENHANCED,
            )
    }
}
