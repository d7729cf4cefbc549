/*
 * Keeps one live Docker stats feed for whichever server the owners, saved profiles, active server
 * and auth state resolve to, and exposes it as a StateFlow. The init block turns those inputs into
 * a target. Each new non-null target restarts observeTarget through collectLatest, while a null
 * target or close bumps the generation and resets the state. observeTarget reconnects with
 * backoff, shows each connection's first batch at once, buffers later batches for periodic
 * publishing, and after a loss keeps samples visible for a grace period before marking them stale.
 * generation and closed are checked by every async step before it writes state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerContainerStats
import com.talmeza.shared.domain.docker.DockerStatsAvailability
import com.talmeza.shared.domain.docker.usecase.ObserveDockerContainerStatsUseCase
import com.talmeza.shared.domain.server.ServerProfile
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.talmeza.shared.domain.docker.DockerStatsEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Backoff steps in milliseconds, indexed by the reconnect attempt.
 */
private val DOCKER_STATS_RECONNECT_DELAYS = longArrayOf(1_000L, 2_000L, 5_000L, 10_000L)
private const val DOCKER_STATS_SAMPLE_PUBLISH_INTERVAL_MILLIS = 10_000L
private const val DOCKER_STATS_CONNECTION_LOSS_GRACE_MILLIS = 30_000L

/**
 * Attempts past the table reuse its last entry and negative ones use the first: 0→1000, 2→5000,
 * 7→10000, -1→1000.
 */
internal fun dockerStatsReconnectDelayMillis(attempt: Int): Long {
    return DOCKER_STATS_RECONNECT_DELAYS[
        attempt.coerceIn(0, DOCKER_STATS_RECONNECT_DELAYS.lastIndex)
    ]
}

/**
 * The inputs that decide the stats target: stats owners, saved profiles, active server and auth.
 */
internal data class SessionInputs(
    val owners: Map<Any, DockerStatsOwnerState>,
    val profiles: List<ServerProfile>,
    val activeServerId: String?,
    val authState: AuthState,
)

/**
 * Builds a fresh resolver per call and hands it the four inputs; a null result is what the init
 * block treats as nothing to observe.
 */
internal suspend fun sessionStates(
    inputs: SessionInputs,
    controller: DockerStatsSessionController,
): DockerStatsTarget? = DockerStatsSessionControllerResolveTarget()(
    inputs.owners,
    inputs.profiles,
    inputs.activeServerId,
    inputs.authState,
)

/**
 * reconnectDelay and samplePublishDelay default to delay and can be replaced. The interval and
 * grace defaults equal the constants above.
 */
class DockerStatsSessionController(
    coroutineScope: CoroutineScope,
    observeServerProfiles: () -> Flow<List<ServerProfile>>,
    observeActiveServerId: () -> Flow<String?>,
    authState: StateFlow<AuthState>,
    private val observeDockerContainerStatsUseCase: ObserveDockerContainerStatsUseCase,
    internal val expireSession: suspend () -> AppError?,
    private val reconnectDelay: suspend (Long) -> Unit = { delay(it) },
    internal val samplePublishIntervalMillis: Long = 10_000L,
    internal val samplePublishDelay: suspend (Long) -> Unit = { delay(it) },
    internal val connectionLossGraceMillis: Long = 30_000L,
) {
    // The SupervisorJob is a child of the caller's job, so cancelling the caller cancels the
    // controller, while close cancels only the controller. A failing child such as a stale timer
    // does not cancel its siblings.
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    // Keyed by the owner object itself; each owner contributes one entry, which every updateOwner
    // call replaces.
    private val owners = MutableStateFlow<Map<Any, DockerStatsOwnerState>>(emptyMap())
    internal val mutableState = MutableStateFlow(DockerStatsSessionState())
    // Only ever incremented, by a null target or close, so every loop, publisher and timer holding
    // the old value stops writing. Switching between two non-null targets keeps the value and
    // relies on collectLatest cancelling the previous observeTarget, plus the serverId checks on
    // each update.
    internal var generation: Long = 0
    private var closed = false

    val state: StateFlow<DockerStatsSessionState> = mutableState.asStateFlow()

    init {
        scope.launch {
            // distinctUntilChanged compares SessionInputs by data-class equality, so equal
            // re-emissions do not resolve the target again.
            val inputs = combine(
                owners,
                observeServerProfiles(),
                observeActiveServerId(),
                authState,
                ::SessionInputs,
            ).distinctUntilChanged()
            // A target equal to the previous one is skipped, so the running connection survives
            // unrelated input changes. A different one cancels the running observeTarget through
            // collectLatest before the new one starts.
            inputs
                .map { sessionInputs ->
                    sessionStates(sessionInputs, controller = this@DockerStatsSessionController)
                }
                .distinctUntilChanged()
                .collectLatest { target ->
                    if (target == null) {
                        // Bumping first makes isCurrent false for the old connection's publisher
                        // and stale timer before the state is cleared.
                        generation += 1
                        mutableState.value = DockerStatsSessionState()
                        return@collectLatest
                    }
                    // Captured once, so any later bump shows up as a mismatch in isCurrent for the
                    // whole call.
                    val targetGeneration = generation
                    observeTarget(target, targetGeneration)
                }
        }
    }

    fun updateOwner(
        owner: Any,
        visible: Boolean,
        summaryServerId: String?,
    ) {
        // Calls after close are ignored, so a late owner cannot repopulate the inputs.
        if (closed) return
        owners.update { current ->
            current + (
                owner to DockerStatsOwnerState(
                    visible = visible,
                    summaryServerId = summaryServerId,
                )
                )
        }
    }

    fun releaseOwner(owner: Any) {
        if (closed) return
        owners.update { current -> current - owner }
    }

    fun close() {
        if (closed) return
        // closed is set and generation bumped before the reset, so any step still running sees
        // isCurrent false. Cancelling the scope then ends the input collection, observeTarget and
        // its timers.
        closed = true
        generation += 1
        owners.value = emptyMap()
        mutableState.value = DockerStatsSessionState()
        scope.cancel()
    }

    internal suspend fun observeTarget(
        target: DockerStatsTarget,
        targetGeneration: Long,
    ) {
        // A target that became outdated before this call starts leaves the state alone.
        if (!isCurrent(targetGeneration)) return
        // The new target starts from an empty WAITING state; samples of the previous server are
        // dropped here.
        mutableState.value = DockerStatsSessionState(
            serverId = target.serverId,
            availability = DockerStatsAvailability.WAITING,
        )
        // Both live across reconnects: the attempt count drives the backoff, and the stale timer
        // outlives the connection that was lost.
        var reconnectAttempt = 0
        var staleTransitionJob: Job? = null

        fun clearConnectionLoss() {
            staleTransitionJob?.cancel()
            staleTransitionJob = null
        }

        // If nothing was ever shown, the state drops back to WAITING; otherwise the samples keep
        // their availability and only the error is set.
        fun markConnectionLost(error: AppError) {
            mutableState.update { current ->
                current.copy(
                    availability = if (current.samplesByContainerId.isEmpty()) {
                        DockerStatsAvailability.WAITING
                    } else {
                        current.availability
                    },
                    error = error,
                )
            }
            // The timer is not restarted while one is active, so the grace period counts from the
            // first loss of a series. With a 30 s grace, losses at 0 s and 12 s turn the samples
            // stale at 30 s.
            if (mutableState.value.samplesByContainerId.isEmpty() ||
                staleTransitionJob?.isActive == true
            ) {
                return
            }
            // Samples stay visible for a grace period before they are marked stale.
            staleTransitionJob = scope.launch {
                // The timer runs in the controller scope, not the connection's coroutineScope, so
                // reconnect attempts do not cancel it; a negative grace counts as zero.
                delay(connectionLossGraceMillis.coerceAtLeast(0L))
                // Skipped when the target was cleared or the controller closed during the wait.
                if (!isCurrent(targetGeneration)) return@launch
                mutableState.update { current ->
                    if (current.serverId != target.serverId) {
                        current
                    } else {
                        current.copy(
                            availability = DockerStatsAvailability.STALE,
                            error = AppError.NetworkUnavailable,
                        )
                    }
                }
            }
        }

        try {
            // One pass of this loop is one connection; it repeats until the generation changes or
            // a stop signal breaks out.
            while (isCurrent(targetGeneration)) {
                try {
                    // coroutineScope ties the publisher to this connection and lets failures
                    // inside it reach the catch clauses below.
                    coroutineScope {
                        // A fresh buffer, lock and first-sample flag for each connection, so every
                        // reconnect shows its first batch at once.
                        val pendingSamples = LinkedHashMap<String, DockerContainerStats>()
                        val pendingSamplesMutex = Mutex()
                        var publishFirstConnectionSampleImmediately = true

                        suspend fun bufferSamples(values: List<DockerContainerStats>) {
                            pendingSamplesMutex.withLock {
                                values.forEach { sample ->
                                    pendingSamples[sample.containerId] = sample
                                }
                            }
                        }

                        suspend fun publishPendingSamples() {
                            val samples = pendingSamplesMutex.withLock {
                                if (pendingSamples.isEmpty()) {
                                    emptyMap()
                                } else {
                                    pendingSamples.toMap().also { pendingSamples.clear() }
                                }
                            }
                            if (samples.isEmpty() || !isCurrent(targetGeneration)) return
                            mutableState.update { current ->
                                if (current.serverId != target.serverId) {
                                    current
                                } else {
                                    current.copy(
                                        availability = DockerStatsAvailability.LIVE,
                                        samplesByContainerId = current.samplesByContainerId + samples,
                                        error = null,
                                    )
                                }
                            }
                        }

                        // Wakes every samplePublishIntervalMillis and merges what was buffered. It
                        // stops when the generation changes and is cancelled when collection ends.
                        val samplePublisher = launch {
                            while (isCurrent(targetGeneration)) {
                                samplePublishDelay(samplePublishIntervalMillis)
                                if (!isCurrent(targetGeneration)) break
                                publishPendingSamples()
                            }
                        }
                        try {
                            // Runs until the stream ends or an event throws; events other than
                            // Samples and Failed carry no samples and are skipped.
                            observeDockerContainerStatsUseCase()
                                .collect { event ->
                                    if (!isCurrent(targetGeneration)) return@collect
                                    // Failures are handled as DockerStatsEventCollector does:
                                    // unsupported and auth errors stop, others reconnect.
                                    val samples = when (event) {
                                        is DockerStatsEvent.Samples -> event.values
                                        is DockerStatsEvent.Failed -> when (event.error) {
                                            AppError.UnsupportedServerVersion -> {
                                                clearConnectionLoss()
                                                mutableState.update {
                                                    it.copy(availability = DockerStatsAvailability.UNSUPPORTED, error = event.error)
                                                }
                                                throw DockerStatsStopSignal
                                            }
                                            AppError.Unauthorized, AppError.SessionExpired -> {
                                                clearConnectionLoss()
                                                val resolved = expireSession()
                                                mutableState.update { it.copy(error = resolved) }
                                                throw DockerStatsStopSignal
                                            }
                                            else -> {
                                                // Buffered samples are flushed before the loss is
                                                // recorded, so they count when choosing between
                                                // WAITING and a stale timer.
                                                publishPendingSamples()
                                                markConnectionLost(event.error)
                                                throw DockerStatsReconnectSignal
                                            }
                                        }
                                        else -> return@collect
                                    }
                                    // The first batch of a connection replaces the whole map
                                    // instead of merging, so containers missing from it disappear,
                                    // and associateBy keeps the last sample per containerId. It
                                    // also cancels a pending stale timer and resets the backoff.
                                    if (publishFirstConnectionSampleImmediately) {
                                        publishFirstConnectionSampleImmediately = false
                                        staleTransitionJob?.cancel()
                                        staleTransitionJob = null
                                        mutableState.update { current ->
                                            if (current.serverId != target.serverId) {
                                                current
                                            } else {
                                                current.copy(
                                                    availability = DockerStatsAvailability.LIVE,
                                                    samplesByContainerId =
                                                        samples.associateBy { it.containerId },
                                                    error = null,
                                                )
                                            }
                                        }
                                        reconnectAttempt = 0
                                        return@collect
                                    }
                                    // Later batches wait in the buffer until the publisher or a
                                    // flush picks them up.
                                    bufferSamples(values = samples)
                                }
                        } finally {
                            // The publisher is stopped in every case, including when a signal or
                            // error leaves the collect.
                            samplePublisher.cancel()
                        }
                        // Reached only when the stream ends without an exception. The remaining
                        // buffer is flushed and the end counts as a network loss before the
                        // reconnect below.
                        publishPendingSamples()
                        markConnectionLost(AppError.NetworkUnavailable)
                    }
                } catch (cause: CancellationException) {
                    // Coroutine cancellation on the JVM uses this type, so cancellation by
                    // collectLatest or close passes through instead of counting as a loss.
                    throw cause
                } catch (_: DockerStatsStopSignalType) {
                    // A stop leaves the loop with no reconnect, and the state keeps the
                    // UNSUPPORTED or auth error set before the throw.
                    break
                } catch (_: DockerStatsReconnectSignalType) {
                    // Reconnect without reporting a connection loss.
                } catch (
                    @Suppress("TooGenericExceptionCaught") _: Throwable,
                ) {
                    // Any other failure is recorded as a network loss and retried with backoff.
                    markConnectionLost(AppError.NetworkUnavailable)
                }

                if (!isCurrent(targetGeneration)) break
                // Counted since the last first batch: retries wait 1 s, 2 s, 5 s, then 10 s each
                // until samples arrive again.
                val delayMs = dockerStatsReconnectDelayMillis(reconnectAttempt)
                reconnectAttempt += 1
                reconnectDelay(delayMs)
            }
        } finally {
            // However the loop ends, including by cancellation, the stale timer is cancelled so it
            // cannot mark a later target's state.
            clearConnectionLoss()
        }
    }

    // True only while the controller is open and no null target or close has bumped generation
    // since targetGeneration was captured.
    internal fun isCurrent(targetGeneration: Long): Boolean = !closed && generation == targetGeneration

    /**
     * The connection-loss steps of observeTarget for callers that hold the stale timer in a
     * reference instead of a local variable.
     */
    internal companion object {
        /**
         * Takes the job out and cancels it in one step, leaving the reference null.
         */
        fun clearConnectionLoss(staleTransitionJob: AtomicReference<Job?>) {
            staleTransitionJob.getAndSet(null)?.cancel()
        }

        /**
         * Follows the same rules as observeTarget's local version: WAITING when no samples exist,
         * otherwise only the error changes, and one timer runs per series of losses.
         */
        fun markConnectionLost(
            controller: DockerStatsSessionController,
            staleTransitionJob: AtomicReference<Job?>,
            targetGeneration: Long,
            target: DockerStatsTarget,
            error: AppError,
        ) {
            controller.mutableState.update { current ->
                current.copy(
                    availability = if (current.samplesByContainerId.isEmpty()) {
                        DockerStatsAvailability.WAITING
                    } else {
                        current.availability
                    },
                    error = error,
                )
            }
            if (controller.mutableState.value.samplesByContainerId.isEmpty() ||
                staleTransitionJob.get()?.isActive == true
            ) {
                return
            }
            staleTransitionJob.set(
                controller.scope.launch {
                    delay(controller.connectionLossGraceMillis.coerceAtLeast(0L))
                    if (!controller.isCurrent(targetGeneration)) return@launch
                    controller.mutableState.update { current ->
                        if (current.serverId != target.serverId) {
                            current
                        } else {
                            current.copy(
                                availability = DockerStatsAvailability.STALE,
                                error = AppError.NetworkUnavailable,
                            )
                        }
                    }
                }
            )
        }
    }
}
