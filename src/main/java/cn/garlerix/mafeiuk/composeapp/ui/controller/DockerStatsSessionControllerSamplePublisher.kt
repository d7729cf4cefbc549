/*
 * Repeatedly waits one publish interval and then merges the buffered samples into the session
 * state, for one target generation and its buffer.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.docker.DockerContainerStats
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex

internal class DockerStatsSessionControllerSamplePublisher(
    private val controller: DockerStatsSessionController,
    private val targetGeneration: Long,
    private val pendingSamplesMutex: Mutex,
    private val pendingSamples: LinkedHashMap<String, DockerContainerStats>,
    private val target: DockerStatsTarget,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stops when the given scope is cancelled or the generation changes. An interval below 1
        // ms is raised to 1 ms, and publishPendingSamples drops a batch taken after a change.
        while (scope.isActive && controller.isCurrent(targetGeneration)) {
            controller.samplePublishDelay(controller.samplePublishIntervalMillis.coerceAtLeast(1L))
            publishPendingSamples(
                pendingSamplesMutex = pendingSamplesMutex,
                controller = controller,
                targetGeneration = targetGeneration,
                pendingSamples = pendingSamples,
                target = target,
            )
        }
    }
}
