/*
 * Routes VM control actions to one of three places: straight to the control callback, to a host
 * confirmation handler, or into two Compose states that hold a pending VM id and action. The
 * pending pair is written together in handleVmAction and read and cleared together in
 * confirmPendingVmAction.
 */
package cn.garlerix.mafeiuk.composeapp.ui.vms

import androidx.compose.runtime.MutableState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import com.talmeza.shared.domain.vm.VmControlAction

private fun readPendingVmId(pendingVmId: MutableState<String?>): String? = pendingVmId.value

private fun writePendingVmId(pendingVmId: MutableState<String?>, vmId: String?) {
    pendingVmId.value = vmId
}

private fun readPendingVmAction(pendingAction: MutableState<VmControlAction?>): VmControlAction? = pendingAction.value

private fun writePendingVmAction(pendingAction: MutableState<VmControlAction?>, action: VmControlAction?) {
    pendingAction.value = action
}

// Actions that need confirmation go to the host's confirmation handler when one is given;
// otherwise they are kept as pending local state until confirmed.
private fun handleVmAction(
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)?,
    onControlVm: (String, VmControlAction) -> Unit,
    pendingVmId: MutableState<String?>,
    pendingAction: MutableState<VmControlAction?>,
    vmId: String,
    action: VmControlAction,
) {
        if (action.requiresVmConfirmation()) {
            if (onRequestActionConfirmation != null) {
                onRequestActionConfirmation(AppActionConfirmationRequest.Vm(vmId, action))
            } else {
                // Both values are set together so that confirmation always finds a complete pair.
                writePendingVmId(pendingVmId, vmId)
                writePendingVmAction(pendingAction, action)
            }
        } else {
            onControlVm(vmId, action)
        }
}

private fun confirmPendingVmAction(
    onControlVm: (String, VmControlAction) -> Unit,
    pendingVmId: MutableState<String?>,
    pendingAction: MutableState<VmControlAction?>,
) {
        // The !! throws NullPointerException when nothing is pending, so call this only after
        // handleVmAction has stored an action.
        val vmId = readPendingVmId(pendingVmId)!!
        val action = readPendingVmAction(pendingAction)!!
        onControlVm(vmId, action)
        // The state is cleared only after onControlVm returns, so if that call throws, the pending
        // action stays set.
        writePendingVmId(pendingVmId, null)
        writePendingVmAction(pendingAction, null)
}
