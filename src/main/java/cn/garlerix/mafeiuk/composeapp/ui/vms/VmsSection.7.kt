package cn.garlerix.mafeiuk.composeapp.ui.vms

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.vm.VmDomainSummary
import com.talmeza.shared.domain.vm.VmState
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.vm_action_cancel_button
import melnoto.composeapp.generated.resources.vm_action_confirm_button
import melnoto.composeapp.generated.resources.vm_action_confirm_force_stop
import melnoto.composeapp.generated.resources.vm_action_confirm_reset
import melnoto.composeapp.generated.resources.vm_action_confirm_title
import melnoto.composeapp.generated.resources.vm_state_crashed
import melnoto.composeapp.generated.resources.vm_state_idle
import melnoto.composeapp.generated.resources.vm_state_nostate
import melnoto.composeapp.generated.resources.vm_state_paused
import melnoto.composeapp.generated.resources.vm_state_pmsuspended
import melnoto.composeapp.generated.resources.vm_state_running
import melnoto.composeapp.generated.resources.vm_state_shutdown
import melnoto.composeapp.generated.resources.vm_state_shutoff
import melnoto.composeapp.generated.resources.vm_state_unknown

@Composable
fun resolveVmState(state: VmState): String = when (state) {
    VmState.RUNNING -> stringResource(Res.string.vm_state_running)
    VmState.IDLE -> stringResource(Res.string.vm_state_idle)
    VmState.PAUSED -> stringResource(Res.string.vm_state_paused)
    VmState.SHUTDOWN -> stringResource(Res.string.vm_state_shutdown)
    VmState.SHUTOFF -> stringResource(Res.string.vm_state_shutoff)
    VmState.CRASHED -> stringResource(Res.string.vm_state_crashed)
    VmState.PMSUSPENDED -> stringResource(Res.string.vm_state_pmsuspended)
    VmState.NOSTATE -> stringResource(Res.string.vm_state_nostate)
    VmState.UNKNOWN -> stringResource(Res.string.vm_state_unknown)
}

/**
 * Groups states into four tints: green for running or idle, amber for paused, red for any stopped
 * or crashed state, blue for suspended or indeterminate ones.
 */
fun resolveVmStateTint(state: VmState): Color = when (state) {
    VmState.RUNNING,
    VmState.IDLE -> Color(0xFF2FBC83)

    VmState.PAUSED -> Color(0xFFD89236)

    VmState.SHUTDOWN,
    VmState.SHUTOFF,
    VmState.CRASHED -> Color(0xFFD95F4E)

    VmState.PMSUSPENDED,
    VmState.NOSTATE,
    VmState.UNKNOWN -> Color(0xFF6E8FFF)
}

/**
 * PMSUSPENDED and PAUSED count as not stopped here, while NOSTATE and UNKNOWN count as stopped;
 * callers branching on this see suspended VMs as live.
 */
fun VmState.isStoppedState(): Boolean = when (this) {
    VmState.SHUTDOWN,
    VmState.SHUTOFF,
    VmState.CRASHED,
    VmState.NOSTATE,
    VmState.UNKNOWN -> true

    else -> false
}

/**
 * Picks one action for a single quick button, in the fixed priority START, RESUME, REBOOT, STOP,
 * PAUSE. FORCE_STOP and RESET are never chosen, so destructive actions always need the full list.
 * A running VM yields REBOOT, a paused one RESUME, any other state START.
 */
private fun VmDomainSummary.preferredQuickAction(): VmControlAction? {
    val availableActions = availableActions()
    return when {
        VmControlAction.START in availableActions -> VmControlAction.START
        VmControlAction.RESUME in availableActions -> VmControlAction.RESUME
        VmControlAction.REBOOT in availableActions -> VmControlAction.REBOOT
        VmControlAction.STOP in availableActions -> VmControlAction.STOP
        VmControlAction.PAUSE in availableActions -> VmControlAction.PAUSE
        else -> null
    }
}

/**
 * Every state maps to a non-empty list, so preferredQuickAction never returns null for these
 * states. PMSUSPENDED offers only START even though isStoppedState treats it as not stopped.
 */
fun VmDomainSummary.availableActions(): List<VmControlAction> = when (state) {
    VmState.RUNNING,
    VmState.IDLE -> listOf(
        VmControlAction.PAUSE,
        VmControlAction.REBOOT,
        VmControlAction.STOP,
        VmControlAction.FORCE_STOP,
        VmControlAction.RESET
    )

    VmState.PAUSED -> listOf(
        VmControlAction.RESUME,
        VmControlAction.STOP,
        VmControlAction.FORCE_STOP,
        VmControlAction.RESET
    )

    VmState.SHUTDOWN,
    VmState.SHUTOFF,
    VmState.CRASHED,
    VmState.PMSUSPENDED,
    VmState.NOSTATE,
    VmState.UNKNOWN -> listOf(VmControlAction.START)
}

@Composable
fun VmActionConfirmationDialog(
    action: VmControlAction,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val title = stringResource(Res.string.vm_action_confirm_title)
    // Only FORCE_STOP and RESET get a dedicated warning text; every other action falls back to its
    // plain label as the message.
    val message = when (action) {
        VmControlAction.FORCE_STOP -> stringResource(Res.string.vm_action_confirm_force_stop)
        VmControlAction.RESET -> stringResource(Res.string.vm_action_confirm_reset)
        else -> resolveVmActionLabel(action)
    }
    AppConfirmationDialog(
        title = title,
        message = message,
        confirmLabel = stringResource(Res.string.vm_action_confirm_button),
        dismissLabel = stringResource(Res.string.vm_action_cancel_button),
        confirmEnabled = confirmEnabled,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}
