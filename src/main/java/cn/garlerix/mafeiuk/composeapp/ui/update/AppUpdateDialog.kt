/*
 * Turns an AppUpdateUiState into a confirmation dialog. The state's phase picks the status
 * message. Its primaryAction picks the confirm button label and is the value handed back through
 * onAction when the user confirms. When primaryAction is null, the button is disabled and labelled
 * as processing. Error kinds are mapped to messages in their own helper, and a null error falls
 * back to the network message. The helpers are composable because they read string resources, so
 * they rerun during composition as the state changes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.common.formatPercent
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.app_update_action_check
import melnoto.composeapp.generated.resources.app_update_action_download
import melnoto.composeapp.generated.resources.app_update_action_install
import melnoto.composeapp.generated.resources.app_update_action_processing
import melnoto.composeapp.generated.resources.app_update_action_recheck
import melnoto.composeapp.generated.resources.app_update_action_retry
import melnoto.composeapp.generated.resources.app_update_action_settings
import melnoto.composeapp.generated.resources.app_update_available
import melnoto.composeapp.generated.resources.app_update_check_hint
import melnoto.composeapp.generated.resources.app_update_checking
import melnoto.composeapp.generated.resources.app_update_downloading
import melnoto.composeapp.generated.resources.app_update_downloading_unknown
import melnoto.composeapp.generated.resources.app_update_error_checksum
import melnoto.composeapp.generated.resources.app_update_error_download
import melnoto.composeapp.generated.resources.app_update_error_install
import melnoto.composeapp.generated.resources.app_update_error_invalid_metadata
import melnoto.composeapp.generated.resources.app_update_error_network
import melnoto.composeapp.generated.resources.app_update_error_package_mismatch
import melnoto.composeapp.generated.resources.app_update_error_signature
import melnoto.composeapp.generated.resources.app_update_error_storage
import melnoto.composeapp.generated.resources.app_update_install_permission_required
import melnoto.composeapp.generated.resources.app_update_ready_to_install
import melnoto.composeapp.generated.resources.app_update_up_to_date
import melnoto.composeapp.generated.resources.app_update_verifying

/**
 * Shows the dialog for one state. A non-blank messagePrefix P is placed above the status text S as
 * P, an empty line, then S; a blank prefix shows S alone.
 */
@Composable
fun AppUpdateDialog(
    state: AppUpdateUiState,
    title: String,
    dismissLabel: String,
    messagePrefix: String = "",
    onAction: (AppUpdateAction) -> Unit,
    onDismiss: () -> Unit
) {
    val statusMessage = appUpdateStatusMessage(state)
    // Read once so that the enabled flag and the confirm handler both use the same action.
    val action = state.primaryAction
    AppConfirmationDialog(
        title = title,
        message = if (messagePrefix.isBlank()) statusMessage else "$messagePrefix\n\n$statusMessage",
        confirmLabel = appUpdateActionLabel(state),
        dismissLabel = dismissLabel,
        confirmEnabled = action != null,
        onConfirm = {
            if (action != null) {
                onAction(action)
            }
        },
        onDismiss = onDismiss
    )
}

/**
 * The when covers every AppUpdatePhase as an expression, so a new phase will not compile until it
 * gets a message here.
 */
@Composable
internal fun appUpdateStatusMessage(state: AppUpdateUiState): String {
    return when (state.phase) {
        AppUpdatePhase.IDLE -> stringResource(Res.string.app_update_check_hint)
        AppUpdatePhase.CHECKING -> stringResource(Res.string.app_update_checking)
        AppUpdatePhase.UP_TO_DATE -> stringResource(Res.string.app_update_up_to_date)
        // A missing version or size becomes an empty string rather than failing; for example, a
        // null downloadSizeBytes leaves that slot blank.
        AppUpdatePhase.AVAILABLE -> stringResource(
            Res.string.app_update_available,
            state.availableVersionName.orEmpty(),
            state.downloadSizeBytes?.let { bytes -> formatBytes(bytes) }.orEmpty()
        )
        // A known percent fills the progress message; a null percent falls back to the text
        // without a number.
        AppUpdatePhase.DOWNLOADING -> state.downloadProgressPercent
            ?.let { percent -> stringResource(Res.string.app_update_downloading, formatPercent(percent)) }
            ?: stringResource(Res.string.app_update_downloading_unknown)
        AppUpdatePhase.VERIFYING -> stringResource(Res.string.app_update_verifying)
        AppUpdatePhase.READY_TO_INSTALL -> stringResource(Res.string.app_update_ready_to_install)
        AppUpdatePhase.INSTALL_PERMISSION_REQUIRED ->
            stringResource(Res.string.app_update_install_permission_required)
        // state.error may still be null in ERROR; appUpdateErrorMessage handles that case.
        AppUpdatePhase.ERROR -> appUpdateErrorMessage(state.error)
    }
}

/**
 * Chooses the resource first, then resolves it once. A null error shows the same message as
 * NETWORK.
 */
@Composable
private fun appUpdateErrorMessage(error: AppUpdateError?): String {
    return stringResource(
        when (error) {
            AppUpdateError.NETWORK,
            null -> Res.string.app_update_error_network
            AppUpdateError.INVALID_METADATA -> Res.string.app_update_error_invalid_metadata
            AppUpdateError.PACKAGE_MISMATCH -> Res.string.app_update_error_package_mismatch
            AppUpdateError.STORAGE_UNAVAILABLE -> Res.string.app_update_error_storage
            AppUpdateError.DOWNLOAD_FAILED -> Res.string.app_update_error_download
            AppUpdateError.CHECKSUM_MISMATCH -> Res.string.app_update_error_checksum
            AppUpdateError.SIGNATURE_MISMATCH -> Res.string.app_update_error_signature
            AppUpdateError.INSTALL_FAILED -> Res.string.app_update_error_install
        }
    )
}

/**
 * Branch order matters. A null action wins over every phase. Next, IDLE, UP_TO_DATE and ERROR get
 * their own labels whatever their action is, and only then does the action decide. For example,
 * phase ERROR with action DOWNLOAD shows the retry label, not the download label.
 */
@Composable
private fun appUpdateActionLabel(state: AppUpdateUiState): String {
    return when {
        state.primaryAction == null -> stringResource(Res.string.app_update_action_processing)
        state.phase == AppUpdatePhase.IDLE -> stringResource(Res.string.app_update_action_check)
        state.phase == AppUpdatePhase.UP_TO_DATE -> stringResource(Res.string.app_update_action_recheck)
        state.phase == AppUpdatePhase.ERROR -> stringResource(Res.string.app_update_action_retry)
        state.primaryAction == AppUpdateAction.DOWNLOAD -> stringResource(Res.string.app_update_action_download)
        state.primaryAction == AppUpdateAction.INSTALL -> stringResource(Res.string.app_update_action_install)
        state.primaryAction == AppUpdateAction.OPEN_INSTALL_SETTINGS ->
            stringResource(Res.string.app_update_action_settings)
        else -> stringResource(Res.string.app_update_action_check)
    }
}
