/*
 * Keeps an in-memory workspace of terminal sessions that all belong to one server at a time,
 * publishing immutable state snapshots through a StateFlow and forwarding connection output and
 * preferences through a SharedFlow. Public calls change the workspace by copying
 * TerminalWorkspaceState and writing it back. Each new session gets a job that prepares an
 * endpoint through the repository, opens a connection through the factory, and feeds the
 * connection's events to a takeWhile predicate built from this controller and the session id.
 * Jobs, connections and Compose bootstraps sit in maps keyed by session id: stopping a transport
 * removes the job and connection, and closing a session drops its bootstrap.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.terminal.TerminalConnection
import com.talmeza.shared.domain.terminal.TerminalConnectionEvent
import com.talmeza.shared.domain.terminal.TerminalConnectionFactory
import com.talmeza.shared.domain.terminal.TerminalRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

/**
 * 终端会话状态仅驻留在内存中。
 */
class TerminalWorkspaceController(
    private val coroutineScope: CoroutineScope,
    private val terminalRepository: TerminalRepository,
    private val connectionFactory: TerminalConnectionFactory,
    observeActiveServerId: () -> Flow<String?>,
) {
    /**
     * The single source of truth for sessions; every mutation reads the current value, builds a
     * copy and assigns it back, and its internal visibility lets other code in the module reach
     * it.
     */
    internal val mutableState = MutableStateFlow(TerminalWorkspaceState())
    /**
     * With the default replay of zero, events emitted while nobody collects are lost, and emit
     * suspends only once this extra buffer is full.
     */
    private val mutableEvents = MutableSharedFlow<TerminalWorkspaceEvent>(
        extraBufferCapacity = EVENT_BUFFER_CAPACITY,
    )
    /**
     * Running session jobs by session id, replaced by reconnect and removed on stop or completion.
     */
    private val sessionJobs = mutableMapOf<String, Job>()
    private val connections = mutableMapOf<String, TerminalConnection>()
    /**
     * Compose targets by session id, kept across reconnects so a restarted session reopens the
     * same ttyd path.
     */
    private val sessionBootstraps = mutableMapOf<String, TerminalSessionBootstrap>()
    /**
     * Neither counter is reset by closeAll, so ids stay unique for the controller's lifetime;
     * after sessions 1 and 2 are closed, the next one is still "terminal-3" with ordinal 3.
     */
    private var nextSessionId = 1L
    private var nextOrdinal = 1

    /**
     * Its presence for a session makes startSession call prepareEndpointForTtydPath instead of
     * prepareEndpoint.
     */
    private data class TerminalSessionBootstrap(
        val ttydPath: String,
        val readOnly: Boolean,
        val sessionName: String,
    )

    /**
     * Started at construction and cancelled only by close().
     */
    private val activeServerObserver = coroutineScope.launch(
        block = TerminalWorkspaceControllerActiveServerObserver(observeActiveServerId, this),
    )

    val state: StateFlow<TerminalWorkspaceState> = mutableState.asStateFlow()
    val events: SharedFlow<TerminalWorkspaceEvent> = mutableEvents.asSharedFlow()

    /**
     * Three cases: with no sessions a first one is created; if sessions exist for another server,
     * the workspace is emptied and a session is created for this server; otherwise the window is
     * shown again, keeping the active session or falling back to the last one.
     */
    fun openWorkspace(serverId: String) {
        if (serverId.isBlank()) return
        val current = mutableState.value
        when {
            current.sessions.isEmpty() -> createSession(serverId)

            current.sessions.any { it.serverId != serverId } -> {
                closeAll()
                createSession(serverId)
            }

            else -> mutableState.value = current.copy(
                activeSessionId = current.activeSessionId ?: current.sessions.last().id,
                presentation = TerminalWorkspacePresentation.Window,
            )
        }
    }

    /**
     * Without a bootstrap the session prepares a plain endpoint named by its ordinal.
     */
    fun createSession(serverId: String): Boolean = createSession(serverId = serverId, bootstrap = null)

    /**
     * 打开 Compose 终端目标。
     */
    fun openComposeTerminal(target: DockerComposeTerminalTarget): Boolean {
        if (target.profileId.isBlank()) {
            return false
        }
        if (target.path.isBlank()) {
            return false
        }
        val current = mutableState.value
        // As in openWorkspace, switching servers empties the workspace first, because
        // createSession refuses to mix servers.
        if (current.sessions.any { it.serverId != target.profileId }) {
            closeAll()
        }
        return createSession(
            serverId = target.profileId,
            bootstrap = TerminalSessionBootstrap(
                ttydPath = target.path,
                readOnly = target.readOnly,
                sessionName = buildComposeSessionName(target),
            ),
        )
    }

    /**
     * Returns false, without consuming an id or ordinal, for a blank server, a full workspace, or
     * a server that differs from the existing sessions' server.
     */
    private fun createSession(
        serverId: String,
        bootstrap: TerminalSessionBootstrap?,
    ): Boolean {
        val current = mutableState.value
        if (serverId.isBlank() || current.isAtCapacity) return false
        // All sessions in the workspace belong to a single server.
        if (current.sessions.any { it.serverId != serverId }) return false

        val session = TerminalSessionState(
            id = "terminal-${nextSessionId++}",
            ordinal = nextOrdinal++,
            serverId = serverId,
            readOnly = bootstrap?.readOnly == true,
        )
        if (bootstrap != null) {
            sessionBootstraps[session.id] = bootstrap
        }
        mutableState.value = current.copy(
            sessions = current.sessions + session,
            activeSessionId = session.id,
            presentation = TerminalWorkspacePresentation.Window,
        )
        // The session must already be in the state here, because the job returns at once if it
        // cannot find its session.
        startSession(session.id)
        return true
    }

    fun minimize() = updatePresentation(TerminalWorkspacePresentation.Minimized)

    fun restore() = updatePresentation(TerminalWorkspacePresentation.Window)

    fun setFullscreen(fullscreen: Boolean) = updatePresentation(
        if (fullscreen) {
            TerminalWorkspacePresentation.Fullscreen
        } else {
            TerminalWorkspacePresentation.Window
        },
    )

    fun selectSession(sessionId: String) {
        val current = mutableState.value
        if (current.sessions.none { it.id == sessionId }) return
        mutableState.value = current.copy(activeSessionId = sessionId)
    }

    /**
     * The stop runs in a coroutine, so afterwards it checks again that the session still exists
     * and that no other job was started for it before resetting it to Preparing and starting a new
     * job.
     */
    fun reconnect(sessionId: String) {
        if (mutableState.value.sessions.none { it.id == sessionId }) return
        coroutineScope.launch {
            stopSessionTransport(sessionId)
            if (mutableState.value.sessions.any { it.id == sessionId } && sessionJobs[sessionId] == null) {
                updateSession(sessionId) {
                    it.copy(status = TerminalSessionStatus.Preparing, error = null)
                }
                startSession(sessionId)
            }
        }
    }

    /**
     * When the active session is closed, the last remaining one becomes active; for sessions
     * terminal-1, terminal-2, terminal-3 with terminal-2 active, closing terminal-2 makes
     * terminal-3 active, and closing the only session hides the workspace.
     */
    fun closeSession(sessionId: String) {
        val current = mutableState.value
        if (current.sessions.none { it.id == sessionId }) return

        val remaining = current.sessions.filterNot { it.id == sessionId }
        val nextActiveId = when {
            remaining.isEmpty() -> null
            current.activeSessionId != sessionId -> current.activeSessionId
            else -> remaining.last().id
        }
        mutableState.value = current.copy(
            sessions = remaining,
            activeSessionId = nextActiveId,
            presentation = if (remaining.isEmpty()) TerminalWorkspacePresentation.Hidden else current.presentation,
        )
        sessionBootstraps.remove(sessionId)
        // State is updated first, and the transport is stopped later in the scope.
        coroutineScope.launch { stopSessionTransport(sessionId) }
    }

    fun closeAll() {
        if (mutableState.value.sessions.isEmpty()) return
        // The ids are captured before the state is reset, because the reset discards them and the
        // launched stop still needs them.
        val sessionIds = mutableState.value.sessions.map { it.id }
        mutableState.value = TerminalWorkspaceState()
        sessionBootstraps.clear()
        coroutineScope.launch(block = TerminalWorkspaceControllerStopTransports(sessionIds, this))
    }

    fun closeProfile(profileId: String) {
        // The id list is taken once, and each closeSession call rereads the state, so the active
        // session and presentation follow each removal in turn.
        mutableState.value.sessions
            .filter { it.serverId == profileId }
            .map { it.id }
            .forEach(::closeSession)
    }

    fun sendInput(sessionId: String, bytes: ByteArray) {
        if (bytes.isEmpty()) return
        val state = mutableState.value.sessions.firstOrNull { it.id == sessionId }
        // Read-only sessions drop input; an unknown id passes this check, but no connection will
        // be found for it.
        if (state?.readOnly == true) return
        coroutineScope.launch {
            // Input that arrives before the connection is stored is not queued.
            connections[sessionId]?.sendInput(bytes)
        }
    }

    fun resize(sessionId: String, columns: Int, rows: Int) {
        if (columns <= 0 || rows <= 0) return
        // The state is updated first, so a session that is still connecting applies this size once
        // its connection exists.
        updateSession(sessionId) {
            it.copy(columns = columns, rows = rows)
        }
        coroutineScope.launch {
            connections[sessionId]?.resize(columns, rows)
        }
    }

    fun close() {
        activeServerObserver.cancel()
        closeAll()
    }

    /**
     * Has no effect when there are no sessions, so an empty workspace cannot be minimized,
     * restored or made fullscreen.
     */
    private fun updatePresentation(presentation: TerminalWorkspacePresentation) {
        val current = mutableState.value
        if (current.sessions.isEmpty()) return
        mutableState.value = current.copy(presentation = presentation)
    }

    private fun startSession(sessionId: String) {
        // A lazy start puts the job in sessionJobs and attaches its completion handler before any
        // of its body runs.
        val job = coroutineScope.launch(start = CoroutineStart.LAZY) {
            val session = mutableState.value.sessions.firstOrNull { it.id == sessionId } ?: return@launch
            val bootstrap = sessionBootstraps[sessionId]
            val endpointResult = if (bootstrap == null) {
                terminalRepository.prepareEndpoint(
                    serverId = session.serverId,
                    sessionName = "Unraid Mobile Terminal ${session.ordinal}",
                )
            } else {
                terminalRepository.prepareEndpointForTtydPath(
                    serverId = session.serverId,
                    sessionName = bootstrap.sessionName,
                    ttydPath = bootstrap.ttydPath,
                    readOnly = bootstrap.readOnly,
                )
            }
            when (endpointResult) {
                is AppResult.Error -> {
                    markFailed(sessionId, endpointResult.error)
                    return@launch
                }

                // A Loading result has no endpoint to use, so it is reported as
                // NetworkUnavailable.
                AppResult.Loading -> {
                    markFailed(sessionId, AppError.NetworkUnavailable)
                    return@launch
                }

                is AppResult.Success -> Unit
            }
            // Preparing the endpoint suspends, and the session may have been closed during that
            // time.
            if (mutableState.value.sessions.none { it.id == sessionId }) return@launch

            val endpoint = endpointResult.data
            updateSession(sessionId) {
                it.copy(
                    serverName = endpoint.serverName,
                    status = TerminalSessionStatus.Connecting,
                    error = null,
                )
            }
            // Reread so the connection opens with the latest known size.
            val currentSession = mutableState.value.sessions.firstOrNull { it.id == sessionId } ?: return@launch
            val connection = connectionFactory.connect(
                endpoint = endpoint,
                columns = currentSession.columns,
                rows = currentSession.rows,
            )
            connections[sessionId] = connection

            // Apply a size change that arrived while the connection was being set up.
            mutableState.value.sessions.firstOrNull { it.id == sessionId }?.let { latest ->
                if (latest.columns != currentSession.columns || latest.rows != currentSession.rows) {
                    connection.resize(latest.columns, latest.rows)
                }
            }

            connection.events
                .takeWhile(TerminalWorkspaceControllerHandleEventUntilClosed(this@TerminalWorkspaceController, sessionId))
                .collect()
        }
        sessionJobs[sessionId] = job
        job.invokeOnCompletion {
            // A reconnect can store a new job under the same id before the old one finishes, and
            // this identity check stops the old job from removing the new job's entry and
            // connection.
            if (sessionJobs[sessionId] !== job) return@invokeOnCompletion
            sessionJobs.remove(sessionId)
            connections.remove(sessionId)
        }
        job.start()
    }

    /**
     * Updates the session's state for a connection event and forwards output and preferences as workspace events.
     */
    internal suspend fun handleConnectionEvent(sessionId: String, event: TerminalConnectionEvent) {
        // Events from a connection whose session has already been removed are ignored.
        if (mutableState.value.sessions.none { it.id == sessionId }) return
        when (event) {
            TerminalConnectionEvent.Connected -> {
                updateSession(sessionId) {
                    it.copy(status = TerminalSessionStatus.Connected, error = null)
                }
            }

            is TerminalConnectionEvent.Output -> {
                // Output that arrives while the session is still Preparing or Connecting counts as
                // proof of a connection and moves it to Connected.
                updateSession(sessionId) { session ->
                    if (session.status == TerminalSessionStatus.Preparing ||
                        session.status == TerminalSessionStatus.Connecting
                    ) {
                        session.copy(status = TerminalSessionStatus.Connected, error = null)
                    } else {
                        session
                    }
                }

                // Suspends the collecting job when the event buffer is full.
                mutableEvents.emit(TerminalWorkspaceEvent.Output(sessionId, event.bytes))
            }

            is TerminalConnectionEvent.TitleChanged -> {
                updateSession(sessionId) { it.copy(title = event.title) }
            }

            is TerminalConnectionEvent.PreferencesReceived -> {
                mutableEvents.emit(TerminalWorkspaceEvent.Preferences(sessionId, event.json))
            }

            is TerminalConnectionEvent.Closed -> {
                updateSession(sessionId) { it.copy(status = TerminalSessionStatus.Disconnected) }
            }

            is TerminalConnectionEvent.Failed -> markFailed(sessionId, event.error)
        }
    }

    private fun markFailed(sessionId: String, error: AppError) {
        updateSession(sessionId) {
            it.copy(
                status = TerminalSessionStatus.Failed,
                error = error,
            )
        }
    }

    /**
     * Unknown ids are ignored, and session order is kept because only the matching entry is
     * replaced.
     */
    private fun updateSession(
        sessionId: String,
        transform: (TerminalSessionState) -> TerminalSessionState,
    ) {
        val current = mutableState.value
        if (current.sessions.none { it.id == sessionId }) return
        mutableState.value = current.copy(
            sessions = current.sessions.map { session ->
                if (session.id == sessionId) transform(session) else session
            },
        )
    }

    internal suspend fun stopSessionTransport(sessionId: String) {
        // Removing the entries before cancelling means the job's completion handler finds no
        // matching entry and leaves the maps alone.
        val job = sessionJobs.remove(sessionId)
        val connection = connections.remove(sessionId)
        // The bootstrap is kept here so a reconnect of a Compose session reuses its target;
        // closeSession and closeAll clear it.
        job?.cancelAndJoin()
        // The connection is closed only after its job has fully stopped collecting events.
        connection?.close()
    }

    private fun buildComposeSessionName(target: DockerComposeTerminalTarget): String {
        // A blank or missing service name falls back to the project id, so a read-only target for
        // service "web" produces the fixed prefix followed by "logs web".
        val scope = target.serviceName?.takeIf { it.isNotBlank() } ?: target.projectId
        val label = if (target.readOnly) {
            "logs"
        } else {
            "console"
        }
        return "RaidMate Compose $label $scope"
    }

    private companion object {
        // Extra buffer slots for events emitted to collectors.
        const val EVENT_BUFFER_CAPACITY = 256
    }
}
