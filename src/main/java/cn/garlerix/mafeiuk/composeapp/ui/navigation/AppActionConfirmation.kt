/*
 * Builds the confirmation dialog shown before an app action runs. It maps each kind of
 * AppActionConfirmationRequest to a title, body, confirm label, dismiss label and destructive
 * flag. AppActionConfirmationDialog gets these from resolveAppActionConfirmationPresentation,
 * which calls one private helper per text, each switching on the request subtype. Every text comes
 * from stringResource, so all of this must run during composition. Each `when` names every subtype
 * with no `else`, so adding a subtype stops compilation until every helper handles it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.vms.resolveVmActionLabel
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.docker.DockerBatchUpdateScope
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.vm.VmControlAction
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_action_cancel_button
import melnoto.composeapp.generated.resources.docker_action_confirm_button
import melnoto.composeapp.generated.resources.docker_action_confirm_pause
import melnoto.composeapp.generated.resources.docker_action_confirm_restart
import melnoto.composeapp.generated.resources.docker_action_confirm_start
import melnoto.composeapp.generated.resources.docker_action_confirm_stop
import melnoto.composeapp.generated.resources.docker_action_confirm_title
import melnoto.composeapp.generated.resources.docker_action_confirm_unpause
import melnoto.composeapp.generated.resources.docker_action_confirm_update
import melnoto.composeapp.generated.resources.docker_batch_confirm_all_count
import melnoto.composeapp.generated.resources.docker_batch_confirm_button
import melnoto.composeapp.generated.resources.docker_batch_confirm_selected_count
import melnoto.composeapp.generated.resources.docker_batch_confirm_selected_names
import melnoto.composeapp.generated.resources.docker_batch_confirm_title
import melnoto.composeapp.generated.resources.docker_batch_name_separator
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.home_array_action_confirm_start
import melnoto.composeapp.generated.resources.home_array_action_confirm_stop
import melnoto.composeapp.generated.resources.home_array_action_start
import melnoto.composeapp.generated.resources.home_array_action_stop
import melnoto.composeapp.generated.resources.server_account_delete_confirm_active_message
import melnoto.composeapp.generated.resources.server_account_delete_confirm_button
import melnoto.composeapp.generated.resources.server_account_delete_confirm_message
import melnoto.composeapp.generated.resources.server_account_delete_confirm_title
import melnoto.composeapp.generated.resources.server_delete_cancel_button
import melnoto.composeapp.generated.resources.server_delete_confirm_active_message
import melnoto.composeapp.generated.resources.server_delete_confirm_button
import melnoto.composeapp.generated.resources.server_delete_confirm_message
import melnoto.composeapp.generated.resources.server_delete_confirm_title
import melnoto.composeapp.generated.resources.vm_action_cancel_button
import melnoto.composeapp.generated.resources.vm_action_confirm_button
import melnoto.composeapp.generated.resources.vm_action_confirm_force_stop
import melnoto.composeapp.generated.resources.vm_action_confirm_reset
import melnoto.composeapp.generated.resources.vm_action_confirm_title

/**
 * Holds no state: it shows whenever the caller composes it, and only forwards confirm and dismiss
 * to the caller's callbacks, so hiding the dialog is up to the caller. confirmEnabled is passed
 * through unchanged.
 */
@Composable
fun AppActionConfirmationDialog(
    request: AppActionConfirmationRequest,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Resolved again on every recomposition and not remembered, so a changed request shows at
    // once.
    val presentation = resolveAppActionConfirmationPresentation(request)
    AppConfirmationDialog(
        title = presentation.title,
        message = presentation.message,
        confirmLabel = presentation.confirmLabel,
        dismissLabel = presentation.dismissLabel,
        confirmEnabled = confirmEnabled,
        confirmColor = if (presentation.isDestructive) {
            // Destructive requests get the critical color on the confirm button; all others get
            // the brand color.
            UnraidTheme.colors.statusCritical
        } else {
            UnraidTheme.colors.brandPrimary
        },
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}

/**
 * Composable only because its helpers read string resources; it can be used to get the texts
 * without drawing AppConfirmationDialog.
 */
@Composable
fun resolveAppActionConfirmationPresentation(
    request: AppActionConfirmationRequest,
): AppActionConfirmationPresentation {
    // Only stopping or resetting actions and server deletes count as destructive. Array START,
    // Docker START, RESTART, PAUSE, UNPAUSE and UPDATE, and every batch update give false; for
    // example Docker STOP gives true but RESTART gives false.
    val isDestructive = when (request) {
        is AppActionConfirmationRequest.Array ->
            request.desiredState == ArrayDesiredState.STOP
        is AppActionConfirmationRequest.Docker ->
            request.action == DockerControlAction.STOP
        is AppActionConfirmationRequest.DockerBatchUpdate ->
            false
        is AppActionConfirmationRequest.Vm ->
            request.action == VmControlAction.STOP ||
                request.action == VmControlAction.FORCE_STOP ||
                request.action == VmControlAction.RESET
        is AppActionConfirmationRequest.ServerDelete -> true
    }

    // Each field comes from its own helper, and all of them branch on the same request subtype.
    return AppActionConfirmationPresentation(
        title = actionConfirmTitle(request),
        message = actionConfirmBody(request),
        confirmLabel = actionConfirmButton(request),
        dismissLabel = actionCancelButton(request),
        isDestructive = isDestructive,
    )
}

/**
 * Array titles are named after the action itself, while Docker, batch update and VM requests get
 * one generic title whatever the action.
 */
@Composable
private fun actionConfirmTitle(request: AppActionConfirmationRequest): String = when (request) {
    is AppActionConfirmationRequest.Array ->
        when (request.desiredState) {
            // Same resource as the Array confirm button, so the title and the button read the
            // same.
            ArrayDesiredState.START -> stringResource(Res.string.home_array_action_start)
            ArrayDesiredState.STOP -> stringResource(Res.string.home_array_action_stop)
        }
    is AppActionConfirmationRequest.Docker ->
        stringResource(Res.string.docker_action_confirm_title)
    is AppActionConfirmationRequest.DockerBatchUpdate ->
        stringResource(Res.string.docker_batch_confirm_title)
    is AppActionConfirmationRequest.Vm ->
        stringResource(Res.string.vm_action_confirm_title)
    is AppActionConfirmationRequest.ServerDelete ->
        if (request.isAccountOnly) {
            // Account-only removal and full server deletion have separate titles, and the same
            // split is repeated in the body and the confirm button.
            stringResource(Res.string.server_account_delete_confirm_title)
        } else {
            stringResource(Res.string.server_delete_confirm_title)
        }
}

/**
 * Picks the body text, substituting counts, names or the server name into the format resources
 * where needed.
 */
@Composable
private fun actionConfirmBody(request: AppActionConfirmationRequest): String = when (request) {
    is AppActionConfirmationRequest.Array ->
        when (request.desiredState) {
            ArrayDesiredState.START -> stringResource(Res.string.home_array_action_confirm_start)
            ArrayDesiredState.STOP -> stringResource(Res.string.home_array_action_confirm_stop)
        }
    is AppActionConfirmationRequest.Docker ->
        when (request.action) {
            DockerControlAction.START -> stringResource(Res.string.docker_action_confirm_start)
            DockerControlAction.STOP -> stringResource(Res.string.docker_action_confirm_stop)
            DockerControlAction.RESTART -> stringResource(Res.string.docker_action_confirm_restart)
            DockerControlAction.PAUSE -> stringResource(Res.string.docker_action_confirm_pause)
            DockerControlAction.UNPAUSE -> stringResource(Res.string.docker_action_confirm_unpause)
            DockerControlAction.UPDATE -> stringResource(Res.string.docker_action_confirm_update)
        }
    is AppActionConfirmationRequest.DockerBatchUpdate ->
        when (request.scope) {
            // The count is the size of containerNames, so it only matches the real number of
            // containers if the caller fills that list for All.
            DockerBatchUpdateScope.All ->
                stringResource(
                    Res.string.docker_batch_confirm_all_count,
                    request.containerNames.size,
                )
            is DockerBatchUpdateScope.Selected ->
                // Small selections list the names, larger ones show a count.
                if (request.containerNames.size <= 3) {
                    // For example, three names a, b, c are joined with the localized separator
                    // resource and placed in a single message.
                    stringResource(
                        Res.string.docker_batch_confirm_selected_names,
                        request.containerNames.joinToString(
                            separator = stringResource(Res.string.docker_batch_name_separator),
                        ),
                    )
                } else {
                    // With four or more names only the count is shown, for example 4, so the body
                    // stays short.
                    stringResource(
                        Res.string.docker_batch_confirm_selected_count,
                        request.containerNames.size,
                    )
                }
        }
    is AppActionConfirmationRequest.Vm ->
        when (request.action) {
            // FORCE_STOP and RESET get their own warning text; every other VM action, STOP
            // included, falls back to the label from resolveVmActionLabel as the body.
            VmControlAction.FORCE_STOP ->
                stringResource(Res.string.vm_action_confirm_force_stop)
            VmControlAction.RESET ->
                stringResource(Res.string.vm_action_confirm_reset)
            else ->
                resolveVmActionLabel(request.action)
        }
    is AppActionConfirmationRequest.ServerDelete -> {
        // The server name is placed into the message; the resource depends on whether only the
        // account is removed.
        val base = if (request.isAccountOnly) {
            stringResource(Res.string.server_account_delete_confirm_message, request.serverName)
        } else {
            stringResource(Res.string.server_delete_confirm_message, request.serverName)
        }
        // A server that is not active gets the base message alone.
        if (!request.isActive) {
            base
        } else {
            // For the active server an extra warning is added after a blank line, choosing the
            // account-only or full-delete wording to match the base.
            val activeMessage = if (request.isAccountOnly) {
                stringResource(Res.string.server_account_delete_confirm_active_message)
            } else {
                stringResource(Res.string.server_delete_confirm_active_message)
            }
            "$base\n\n$activeMessage"
        }
    }
}

/**
 * Array requests reuse their title strings here; Docker, batch and VM requests use fixed button
 * labels whatever the action.
 */
@Composable
private fun actionConfirmButton(request: AppActionConfirmationRequest): String = when (request) {
    is AppActionConfirmationRequest.Array ->
        when (request.desiredState) {
            ArrayDesiredState.START -> stringResource(Res.string.home_array_action_start)
            ArrayDesiredState.STOP -> stringResource(Res.string.home_array_action_stop)
        }
    is AppActionConfirmationRequest.Docker ->
        stringResource(Res.string.docker_action_confirm_button)
    is AppActionConfirmationRequest.DockerBatchUpdate ->
        stringResource(Res.string.docker_batch_confirm_button)
    is AppActionConfirmationRequest.Vm ->
        stringResource(Res.string.vm_action_confirm_button)
    is AppActionConfirmationRequest.ServerDelete ->
        if (request.isAccountOnly) {
            stringResource(Res.string.server_account_delete_confirm_button)
        } else {
            stringResource(Res.string.server_delete_confirm_button)
        }
}

/**
 * Array uses the shared cancel string, Docker and batch update share the Docker cancel label, and
 * both kinds of server delete use one cancel label.
 */
@Composable
private fun actionCancelButton(request: AppActionConfirmationRequest): String = when (request) {
    is AppActionConfirmationRequest.Array ->
        stringResource(Res.string.common_cancel)
    is AppActionConfirmationRequest.Docker ->
        stringResource(Res.string.docker_action_cancel_button)
    is AppActionConfirmationRequest.DockerBatchUpdate ->
        stringResource(Res.string.docker_action_cancel_button)
    is AppActionConfirmationRequest.Vm ->
        stringResource(Res.string.vm_action_cancel_button)
    is AppActionConfirmationRequest.ServerDelete ->
        stringResource(Res.string.server_delete_cancel_button)
}
