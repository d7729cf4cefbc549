/*
 * Plugin settings form: sections of fields plus starting values keyed by string.
 */
package com.talmeza.shared.domain.plugins

data class PluginSettingsDocument(
    val pluginId: PluginId,
    val namespace: String,
    val title: String,
    val sections: List<PluginSettingsSection>,
    val initialValues: Map<String, PluginSettingValue>,
) {
    /**
     * Recomputed on each access, keeping section order.
     */
    val fields: List<PluginSettingsField>
        get() = sections.flatMap(PluginSettingsSection::fields)
}
