/*
 * Holds the screen state for editing one plugin's settings: load status, an editable draft keyed
 * by setting name, per-key validation errors and save outcome. The derived getters recompute on
 * each read.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSettingValue
import com.talmeza.shared.domain.plugins.PluginSettingsDocument
import com.talmeza.shared.domain.plugins.PluginSettingsResolution

data class PluginSettingsUiState(
    val pluginId: PluginId,
    val displayName: String,
    val loading: Boolean = true,
    val resolution: PluginSettingsResolution? = null,
    val loadError: AppError? = null,
    val draft: Map<String, PluginSettingValue> = emptyMap(),
    val validationErrors: Map<String, PluginSettingsValidationError> = emptyMap(),
    val saving: Boolean = false,
    val saveError: AppError? = null,
    val saveCompleted: Boolean = false,
    val restartRequired: Boolean = false,
    val warnings: List<String> = emptyList(),
    val discardConfirmationVisible: Boolean = false,
) {
    /**
     * Null unless the resolution is Native, so a missing or other resolution leaves nothing to
     * edit.
     */
    val document: PluginSettingsDocument?
        get() = (resolution as? PluginSettingsResolution.Native)?.document

    /**
     * With no document, null never equals the draft, so this is true.
     */
    val isDirty: Boolean
        get() = document?.initialValues != draft

    val canSave: Boolean
        get() = document != null && isDirty && validationErrors.isEmpty() && !loading && !saving
}
