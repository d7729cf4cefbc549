/*
 * An immutable snapshot of the create screen. The controller replaces it on each change, and
 * isDirty and canCreate are recomputed from the draft on every read rather than stored.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDraft
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.hasValidSource
import com.talmeza.shared.domain.dockercompose.normalizedForSubmit

data class DockerComposeCreateUiState(
    val profileId: String,
    val draft: DockerComposeProjectDraft,
    val creating: Boolean = false,
    val invalidDraft: Boolean = false,
    val createError: AppError? = null,
    val createdSettings: DockerComposeProjectSettings? = null,
    val discardConfirmationVisible: Boolean = false,
) {
    val isDirty: Boolean
        get() = draft.normalizedForSubmit() != DockerComposeProjectDraft(profileId, "")
    val canCreate: Boolean
        get() = !creating && draft.hasValidSource()
}
