/*
 * Sends one chosen server power action as a suspend function object. When the call returns, it
 * clears the in-progress flag and the pending confirmation, then maps the result to a result
 * state. A credential-required outcome opens a dialog rather than being stored as a result.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.MutableState
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.serverpower.ServerPowerAction
import kotlinx.coroutines.CoroutineScope

internal class HomeProfileDrawerContentRequestPowerAction(
    private val onRequestServerPowerAction: suspend (ServerPowerAction) -> AppResult<Unit>,
    private val action: ServerPowerAction,
    private val isRequestingPowerAction: MutableState<Boolean>,
    private val powerActionToConfirm: MutableState<ServerPowerAction?>,
    private val dialog: MutableState<HomeDrawerDialogType?>,
    private val powerResultState: MutableState<ServerPowerResultState?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = onRequestServerPowerAction(action)
        isRequestingPowerAction.value = false
        powerActionToConfirm.value = null
        val resultState = resolveServerPowerResultState(action, result)
        // In the credential case powerResultState is not written, so it keeps its previous value
        // while the dialog shows.
        if (resultState == ServerPowerResultState.CREDENTIAL_REQUIRED) {
            dialog.value = HomeDrawerDialogType.CredentialRequired
        } else {
            powerResultState.value = resultState
        }
    }
}
