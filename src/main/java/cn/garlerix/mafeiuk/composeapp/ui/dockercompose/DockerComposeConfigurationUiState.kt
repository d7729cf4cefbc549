/*
 * Holds the screen state for editing a compose project's settings and its files, as one immutable
 * value that is replaced through copy(). The dirty and save-enabled flags are computed from the
 * stored fields on each read, so they cannot drift from them.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.dockercompose.DockerComposeDeleteResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeFileSaveResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeYamlAnalysis

/**
 * Loading starts with loadingSettings true and every draft, error and result flag empty.
 */
data class DockerComposeConfigurationUiState(
    val profileId: String,
    val projectId: String,
    val settings: DockerComposeProjectSettings? = null,
    val settingsDraft: DockerComposeProjectSettings? = null,
    val selectedTab: DockerComposeConfigurationTab = DockerComposeConfigurationTab.SETTINGS,
    val selectedYamlPath: String? = null,
    val selectedDocument: DockerComposeFileDocument? = null,
    val editorContent: String = "",
    val yamlAnalysis: DockerComposeYamlAnalysis? = null,
    val loadingSettings: Boolean = true,
    val loadingFile: Boolean = false,
    val settingsSaving: Boolean = false,
    val fileSaving: Boolean = false,
    val deleting: Boolean = false,
    val settingsError: AppError? = null,
    val fileError: AppError? = null,
    val saveError: AppError? = null,
    val deleteError: AppError? = null,
    val stalePath: DockerComposeFileSaveResult.StalePath? = null,
    val settingsSaved: Boolean = false,
    val fileSaved: Boolean = false,
    val profileMetadataWarning: Boolean = false,
    val deleted: DockerComposeDeleteResult? = null,
    val discardConfirmationVisible: Boolean = false,
    val deleteConfirmationVisible: Boolean = false,
    val dirtyFileKeys: Set<DockerComposeDraftKey> = emptySet(),
) {
    /**
     * Stays false while settings is null, so a draft set before the settings arrive does not count
     * as an edit.
     */
    val isSettingsDirty: Boolean
        get() = settings != null && settingsDraft != settings
    /**
     * With no selected document, the key is null, which the set cannot hold, so the result is
     * false.
     */
    val isFileDirty: Boolean
        get() = selectedDocument?.draftKey() in dirtyFileKeys
    /**
     * Counts dirty files other than the selected one, so switching files does not hide edits that
     * are still unsaved.
     */
    val isDirty: Boolean
        get() = isSettingsDirty || dirtyFileKeys.isNotEmpty()
    val canSaveSettings: Boolean
        get() = settingsDraft != null && isSettingsDirty && !loadingSettings && !settingsSaving && !deleting
    /**
     * A YAML file also needs an analysis with isValid true, so a null analysis blocks saving it.
     */
    val canSaveFile: Boolean
        get() = selectedDocument != null &&
            isFileDirty &&
            !loadingFile &&
            !fileSaving &&
            !deleting &&
            (selectedDocument.kind != DockerComposeFileKind.YAML || yamlAnalysis?.isValid == true)
}
