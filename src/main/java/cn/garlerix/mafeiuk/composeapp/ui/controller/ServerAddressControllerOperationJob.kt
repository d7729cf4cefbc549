/*
 * Runs one suspending address check under a timeout and writes its outcome into the shared
 * controller state. Each job carries the request number it was created for. Every write to
 * controller.state compares that number with controller.sequence first, so only the latest request
 * changes busy and result.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.server.usecase.AddressCheckStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException

/**
 * Runs one address operation with a timeout and publishes its result, unless a newer request superseded it.
 */
internal class ServerAddressControllerOperationJob(
    private val request: Long,
    private val controller: ServerAddressController,
    private val id: String,
    private val operation: ServerAddressOperation,
    private val action: suspend () -> AddressCheckStatus,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // withTimeout takes milliseconds, so the action gets 15 seconds before it throws
            // TimeoutCancellationException.
            val result = withTimeout(15000L, ServerAddressControllerRunAction(action))
            if (request != controller.sequence) return
            controller.state.value = controller.state.value.copy(busy = false, result = result)
            val active = controller.addresses.activeProfileIdForServer(id)
            // Notify when the active profile of this server is affected by the outcome.
            if (result == AddressCheckStatus.USED ||
                (active != null && (
                    (result == AddressCheckStatus.VERIFIED && controller.resolver.currentAddresses.value[active] == null) ||
                        (result == AddressCheckStatus.SAVED && operation == ServerAddressOperation.STRATEGY)
                    )
                )
            ) controller.onUsed()
        } catch (error: CancellationException) {
            // A timeout is shown as NETWORK_FAILED; any other cancellation just clears the result.
            if (request == controller.sequence) {
                controller.state.value = controller.state.value.copy(
                    busy = false,
                    result = if (error is TimeoutCancellationException) AddressCheckStatus.NETWORK_FAILED else null,
                )
            }
            // Rethrown so that the surrounding coroutine still sees the cancellation.
            throw error
        } catch (e: Exception) {
            // Any other failure is shown as NETWORK_FAILED and is not rethrown.
            if (request == controller.sequence) {
                controller.state.value = controller.state.value.copy(
                    busy = false,
                    result = AddressCheckStatus.NETWORK_FAILED,
                )
            }
        }
    }
}
