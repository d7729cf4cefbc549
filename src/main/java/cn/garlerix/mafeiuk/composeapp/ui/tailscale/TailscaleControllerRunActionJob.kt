/*
 * Suspends on one controller action and writes its outcome into the controller's shared mutable
 * state, ignoring the coroutine scope it receives. This job only resets actionInProgress and never
 * sets it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import kotlinx.coroutines.CoroutineScope

// Runs an action, applies its result to the UI state and clears the saving flag.
internal class TailscaleControllerRunActionJob(
    private val action: suspend () -> AppResult<TailscaleActionResult>,
    private val onSuccess: () -> Unit,
    private val controller: TailscaleController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = action()) {
            is AppResult.Success -> {
                onSuccess()
                // Each copy reads state.value fresh. A success of one kind therefore nulls the
                // other field: an AuthUrl result clears actionSuccess, and a Submitted result
                // clears authUrl.
                controller.mutableState.value = controller.state.value.copy(
                    actionSuccess = result.data as? TailscaleActionResult.Submitted,
                    authUrl = (result.data as? TailscaleActionResult.AuthUrl)?.url,
                )
                // Updated reloads connection and settings, and reloads info only when info is
                // already non-null.
                if (result.data is TailscaleActionResult.Updated) {
                    controller.refreshConnection()
                    controller.refreshSettings()
                    if (controller.state.value.info != null) controller.refreshInfo()
                }
            }
            is AppResult.Error -> controller.mutableState.value = controller.state.value.copy(
                actionError = result.error,
            )
            AppResult.Loading -> Unit
        }
        // Reached after every branch, including Loading, so the flag is cleared whatever the
        // result.
        controller.mutableState.value = controller.state.value.copy(actionInProgress = false)
    }
}
