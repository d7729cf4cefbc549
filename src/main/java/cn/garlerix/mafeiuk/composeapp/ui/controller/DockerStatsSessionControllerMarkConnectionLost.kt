/*
 * Runs a delayed stale transition for one target generation: after the grace period, samples still
 * shown alongside an error are marked STALE.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.docker.DockerStatsAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class DockerStatsSessionControllerMarkConnectionLost(
    private val controller: DockerStatsSessionController,
    private val targetGeneration: Long,
    private val target: DockerStatsTarget,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The wait is at least 1 ms.
        delay(controller.connectionLossGraceMillis.coerceAtLeast(1L))
        if (!controller.isCurrent(targetGeneration)) return
        // Nothing changes if the server differs, no samples exist, or a publish has cleared the
        // error; the existing error is kept.
        controller.mutableState.update { current ->
            if (
                current.serverId != target.serverId ||
                current.samplesByContainerId.isEmpty() ||
                current.error == null
            ) {
                return@update current
            }
            current.copy(availability = DockerStatsAvailability.STALE)
        }
    }
}
