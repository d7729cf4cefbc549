/*
 * Turns each stats event of one connection into updates of the session controller's state. The
 * caller hands in the buffer, mutex, stale timer and counters by reference, and this collector
 * shares them. Sample batches go into a per-container buffer that publishPendingSamples merges
 * into mutableState. Failures and completion first flush that buffer, then set availability or
 * error and end collection by throwing a stop or reconnect signal. Every step is skipped once the
 * controller no longer reports the collector's generation as current.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerContainerStats
import com.talmeza.shared.domain.docker.DockerStatsAvailability
import com.talmeza.shared.domain.docker.DockerStatsEvent
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The AtomicReference fields are shared with the caller, so resets made here to the attempt count,
 * first-sample flag and stale timer are seen by whoever created the collector. pendingSamples is
 * only read or written under pendingSamplesMutex.
 */
internal class DockerStatsEventCollector(
    private val controller: DockerStatsSessionController,
    private val targetGeneration: Long,
    private val reconnectAttempt: AtomicReference<Int?>,
    private val publishFirstConnectionSampleImmediately: AtomicReference<Boolean?>,
    private val staleTransitionJob: AtomicReference<Job?>,
    private val pendingSamplesMutex: Mutex,
    private val pendingSamples: LinkedHashMap<String, DockerContainerStats>,
    private val target: DockerStatsTarget,
) : FlowCollector<DockerStatsEvent> {

    override suspend fun emit(event: DockerStatsEvent) {
        // Events from a superseded generation are dropped silently: no state change and no signal,
        // so an outdated stream cannot overwrite the newer target's state.
        if (!controller.isCurrent(targetGeneration)) return
        when (event) {
            DockerStatsEvent.Connected -> {
                // Connecting alone changes nothing; availability stays as it was until samples or
                // a failure arrive.
                Unit
            }

            is DockerStatsEvent.Samples -> {
                // Any sample batch counts as a healthy connection: the backoff restarts at its
                // first delay, and a pending stale timer is cancelled before it can mark the
                // samples stale.
                reconnectAttempt.set(0)
                DockerStatsSessionController.clearConnectionLoss(staleTransitionJob)
                bufferSamples(pendingSamplesMutex, pendingSamples, event.values)
                // Only an exact true triggers the immediate publish; null and false both mean the
                // batch waits in the buffer. The flag is cleared first so the next batch takes the
                // buffered path.
                if (publishFirstConnectionSampleImmediately.get() == true) {
                    publishFirstConnectionSampleImmediately.set(false)
                    publishPendingSamples(
                        pendingSamplesMutex = pendingSamplesMutex,
                        controller = controller,
                        targetGeneration = targetGeneration,
                        pendingSamples = pendingSamples,
                        target = target,
                    )
                    return
                }
                // Buffered batches only flip the state to LIVE with no error; their values appear
                // at the next publish. A state that belongs to another server, or is already LIVE
                // without error, is returned unchanged.
                controller.mutableState.update { current ->
                    if (current.serverId != target.serverId) return@update current
                    if (
                        current.availability == DockerStatsAvailability.LIVE &&
                        current.error == null
                    ) {
                        return@update current
                    }
                    current.copy(
                        availability = DockerStatsAvailability.LIVE,
                        error = null,
                    )
                }
            }

            is DockerStatsEvent.Failed -> {
                // Flushing first means samples received before the failure reach the state before
                // availability or error change.
                publishPendingSamples(
                    pendingSamplesMutex = pendingSamplesMutex,
                    controller = controller,
                    targetGeneration = targetGeneration,
                    pendingSamples = pendingSamples,
                    target = target,
                )
                when (event.error) {
                    // An unsupported server ends observation: the stale timer is dropped because
                    // availability is set outright to UNSUPPORTED.
                    AppError.UnsupportedServerVersion -> {
                        DockerStatsSessionController.clearConnectionLoss(staleTransitionJob)
                        controller.mutableState.update {
                            it.copy(
                                availability = DockerStatsAvailability.UNSUPPORTED,
                                error = event.error,
                            )
                        }
                        throw DockerStatsStopSignal
                    }

                    // Auth failures also stop. expireSession supplies the error to show, which may
                    // be null, and availability is left as it was.
                    AppError.Unauthorized, AppError.SessionExpired -> {
                        DockerStatsSessionController.clearConnectionLoss(staleTransitionJob)
                        val resolved = controller.expireSession()
                        controller.mutableState.update { it.copy(error = resolved) }
                        throw DockerStatsStopSignal
                    }

                    else -> {
                        // Any other error keeps the samples visible, starts the grace timer if
                        // samples exist, and asks for a reconnect.
                        DockerStatsSessionController.markConnectionLost(
                            controller = controller,
                            staleTransitionJob = staleTransitionJob,
                            targetGeneration = targetGeneration,
                            target = target,
                            error = event.error,
                        )
                        throw DockerStatsReconnectSignal
                    }
                }
            }

            // A stream that ends without a failure is treated like a network loss, so the caller
            // retries as it would after a network error.
            DockerStatsEvent.Completed -> {
                publishPendingSamples(
                    pendingSamplesMutex = pendingSamplesMutex,
                    controller = controller,
                    targetGeneration = targetGeneration,
                    pendingSamples = pendingSamples,
                    target = target,
                )
                DockerStatsSessionController.markConnectionLost(
                    controller = controller,
                    staleTransitionJob = staleTransitionJob,
                    targetGeneration = targetGeneration,
                    target = target,
                    error = AppError.NetworkUnavailable,
                )
                throw DockerStatsReconnectSignal
            }
        }
    }
}

/**
 * The buffering step of observeTarget: the latest sample per container waits for the next publish.
 */
internal suspend fun bufferSamples(
    pendingSamplesMutex: Mutex,
    pendingSamples: LinkedHashMap<String, DockerContainerStats>,
    values: List<DockerContainerStats>,
) {
    pendingSamplesMutex.withLock {
        // Later samples for a container replace earlier ones. For example, [a@1, b@1, a@2] leaves
        // a@2 and b@1, and a keeps its first position in the LinkedHashMap.
        values.forEach { sample -> pendingSamples[sample.containerId] = sample }
    }
}

/**
 * The publishing step of observeTarget: the buffer is swapped out under the lock and merged into
 * the session state while the target is still current.
 */
internal suspend fun publishPendingSamples(
    pendingSamplesMutex: Mutex,
    controller: DockerStatsSessionController,
    targetGeneration: Long,
    pendingSamples: LinkedHashMap<String, DockerContainerStats>,
    target: DockerStatsTarget,
) {
    val samples = pendingSamplesMutex.withLock {
        // Copying and clearing inside the lock hands the batch over in one step. A batch buffered
        // while the state is being updated lands in the emptied map for the next publish.
        if (pendingSamples.isEmpty()) emptyMap() else pendingSamples.toMap().also { pendingSamples.clear() }
    }
    // A batch taken after the generation changed is discarded, not put back.
    if (samples.isEmpty() || !controller.isCurrent(targetGeneration)) return
    controller.mutableState.update { current ->
        if (current.serverId != target.serverId) {
            current
        } else {
            // Map plus keeps old containers and lets the new sample win per key: {a:1, b:1} +
            // {a:2} gives {a:2, b:1}.
            current.copy(
                availability = DockerStatsAvailability.LIVE,
                samplesByContainerId = current.samplesByContainerId + samples,
                error = null,
            )
        }
    }
}
