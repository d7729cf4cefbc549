/*
 * Drives a Docker container log page: it holds Compose-observable state, runs a full load of the
 * selected tail, then polls for new lines from the returned cursor while the page is active, the
 * container is running and follow is on. Full loads and polling run in one child scope. Each full
 * load stops polling and bumps a request id so stale results are dropped, and polling restarts
 * only once the load settles. Incremental lines are deduplicated by timestamp and message and
 * capped in number. The composable ties one controller to a server and container pair: it loads
 * once, mirrors the running flag and closes on dispose.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerLogLine
import com.talmeza.shared.domain.docker.DockerLogsPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState

/**
 * loadLogs is called two ways: a full load passes since = null with the tail's line count, and an
 * incremental load passes the current cursor with tail = null.
 */
class DockerLogsPageController(
    private val containerId: String,
    coroutineScope: CoroutineScope,
    private val loadLogs: suspend (
        id: String,
        since: String?,
        tail: Int?,
    ) -> AppResult<DockerLogsPage>,
) {
    /**
     * A SupervisorJob parented to the caller's Job. Cancelling the caller's scope stops this
     * controller, while close() cancels only pageJob and leaves the caller's scope running.
     */
    private val pageJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    private val pageScope = CoroutineScope(coroutineScope.coroutineContext + pageJob)

    var state by mutableStateOf(DockerLogsPageState())
        private set

    private var pollingJob: Job? = null
    private var fullLoadJob: Job? = null
    /**
     * Incremented by each full load and by close(). A load applies its result only while its
     * captured id still matches.
     */
    private var fullLoadRequestId = 0L
    /**
     * Keeps growing across loads, so display ids stay unique even after a refresh replaces every
     * line.
     */
    private var nextLineId = 1L
    private var closed = false

    fun load() {
        loadFull(refresh = false)
    }

    fun refresh() {
        loadFull(refresh = true)
    }

    fun selectTail(tail: DockerLogsTail) {
        if (tail == state.selectedTail) return
        state = state.copy(
            selectedTail = tail,
            selectedMatchIndex = 0,
        )
        // Before the first load this shows the loading state. After it, existing lines stay
        // visible while the refresh runs.
        loadFull(refresh = state.hasLoaded)
    }

    fun setSearchQuery(query: String) {
        if (query == state.searchQuery) return
        state = state.copy(
            searchQuery = query,
            selectedMatchIndex = 0,
        )
    }

    /**
     * Wraps around: with 5 visible lines, index 0 goes to 4. Bumping matchScrollRequest signals a
     * new scroll even when the index does not change, as with a single match.
     */
    fun selectPreviousMatch() {
        val count = state.visibleLines.size
        if (count == 0) return
        state = state.copy(
            selectedMatchIndex = if (state.selectedMatchIndex <= 0) {
                count - 1
            } else {
                state.selectedMatchIndex - 1
            },
            matchScrollRequest = state.matchScrollRequest + 1L,
        )
    }

    /**
     * With 5 lines, index 4 becomes (4 + 1) % 5 = 0.
     */
    fun selectNextMatch() {
        val count = state.visibleLines.size
        if (count == 0) return
        state = state.copy(
            selectedMatchIndex = (state.selectedMatchIndex + 1) % count,
            matchScrollRequest = state.matchScrollRequest + 1L,
        )
    }

    /**
     * Turning follow off clears updateError, because polling errors no longer apply. Turning it on
     * keeps any existing error.
     */
    fun setFollowEnabled(enabled: Boolean) {
        if (enabled == state.followEnabled) return
        state = state.copy(
            followEnabled = enabled,
            updateError = if (enabled) state.updateError else null,
        )
        updatePolling()
    }

    fun setPageActive(active: Boolean) {
        // After close(), activity changes are ignored, so polling cannot be restarted.
        if (active == state.pageActive || closed) return
        state = state.copy(pageActive = active)
        updatePolling()
    }

    fun setContainerRunning(running: Boolean) {
        if (running == state.containerRunning) return
        state = state.copy(containerRunning = running)
        updatePolling()
    }

    fun setViewportNearLatest(nearLatest: Boolean) {
        if (nearLatest == state.viewportNearLatest) return
        state = state.copy(viewportNearLatest = nearLatest)
    }

    fun jumpToLatest() {
        state = state.copy(
            viewportNearLatest = true,
            scrollToLatestRequest = state.scrollToLatestRequest + 1L,
        )
    }

    /**
     * Does nothing during a full load. Otherwise it runs a single incremental fetch, separate from
     * the polling loop.
     */
    fun retryIncremental() {
        if (closed || state.loading || state.refreshing) return
        pageScope.launch {
            loadIncremental()
        }
    }

    /**
     * The request id is bumped first, so a full load that returns after this point finds itself
     * stale before any job is cancelled.
     */
    fun close() {
        if (closed) return
        closed = true
        fullLoadRequestId += 1L
        fullLoadJob?.cancel()
        pollingJob?.cancel()
        pageJob.cancel()
    }

    private fun loadFull(refresh: Boolean) {
        if (closed) return
        // Stops polling before the new load, so no incremental fetch with an old cursor overlaps
        // it. loadIncremental also drops its result if the cursor has changed.
        pollingJob?.cancel()
        pollingJob = null
        fullLoadJob?.cancel()
        fullLoadRequestId += 1L
        val requestId = fullLoadRequestId
        state = state.copy(
            loading = !refresh && !state.hasLoaded,
            refreshing = refresh || state.hasLoaded,
            polling = false,
            error = null,
            updateError = null,
        )
        // The previous load is cancelled, and every mutation rechecks requestId
        // so a stale load cannot change the state of a newer one.
        fullLoadJob = pageScope.launch {
            // Reads selectedTail when the coroutine runs, so it uses the tail chosen by
            // selectTail.
            when (val result = loadLogs(containerId, null, state.selectedTail.lineCount)) {
                is AppResult.Success -> {
                    if (!isCurrentFullLoad(requestId)) return@launch
                    val displayLines = result.data.lines.map { it.toDisplayLine() }
                    state = state.copy(
                        lines = displayLines,
                        cursor = result.data.cursor,
                        loading = false,
                        refreshing = false,
                        hasLoaded = true,
                        error = null,
                        updateError = null,
                        selectedMatchIndex = 0,
                        viewportNearLatest = true,
                        scrollToLatestRequest = state.scrollToLatestRequest + 1L,
                    )
                }

                is AppResult.Error -> {
                    if (!isCurrentFullLoad(requestId)) return@launch
                    // With nothing on screen, the failure becomes the page error. Otherwise it
                    // goes to updateError and the old lines stay visible.
                    if (state.lines.isEmpty()) {
                        state = state.copy(
                            loading = false,
                            refreshing = false,
                            hasLoaded = true,
                            error = result.error,
                        )
                    } else {
                        state = state.copy(
                            loading = false,
                            refreshing = false,
                            hasLoaded = true,
                            updateError = result.error,
                        )
                    }
                }

                AppResult.Loading -> {
                    if (isCurrentFullLoad(requestId)) {
                        state = state.copy(
                            loading = !refresh && state.lines.isEmpty(),
                            refreshing = refresh || state.lines.isNotEmpty(),
                        )
                    }
                }
            }
            // Reached after every outcome. After an error the previous cursor is kept, so polling
            // can resume if one exists.
            if (isCurrentFullLoad(requestId)) {
                updatePolling()
            }
        }
    }

    private fun updatePolling() {
        // Polling requires every condition. Any setter that changes one of them calls this method
        // again.
        val shouldPoll = !closed &&
            state.pageActive &&
            state.containerRunning &&
            state.followEnabled &&
            state.hasLoaded &&
            !state.loading &&
            !state.refreshing &&
            state.cursor != null
        if (!shouldPoll) {
            pollingJob?.cancel()
            pollingJob = null
            if (state.polling) {
                state = state.copy(polling = false)
            }
            return
        }
        // Prevents a second loop from starting while one is already running.
        if (pollingJob?.isActive == true) return
        pollingJob = pageScope.launch {
            state = state.copy(polling = true)
            try {
                // Each incremental request starts only after the previous
                // request finishes. A slow Docker call cannot create a backlog.
                while (true) {
                    delay(POLL_INTERVAL_MILLIS)
                    loadIncremental()
                }
            } finally {
                // The finally block also runs on cancellation. It skips the state write once the
                // controller is closed.
                if (!closed && state.polling) {
                    state = state.copy(polling = false)
                }
            }
        }
    }

    private suspend fun loadIncremental() {
        // With no cursor there is no starting point, so nothing is fetched.
        val since = state.cursor ?: return
        when (val result = loadLogs(containerId, since, null)) {
            is AppResult.Success -> {
                // Drops the result if the controller is closed or the cursor moved meanwhile, for
                // example because a full load or another incremental call replaced it.
                if (closed || since != state.cursor) return
                // The set starts with the keys already shown. add() returns false for repeats, so
                // duplicates inside the new batch are filtered as well.
                val duplicateKeys = state.lines
                    .mapTo(mutableSetOf()) { it.deduplicationKey() }
                val appendedLines = result.data.lines.mapNotNull { rawLine ->
                    if (duplicateKeys.add(rawLine.deduplicationKey())) rawLine.toDisplayLine() else null
                }
                val nextLines = if (appendedLines.isEmpty()) {
                    state.lines
                } else {
                    (state.lines + appendedLines).takeLast(MAX_RETAINED_LINES)
                }
                val query = state.searchQuery.trim()
                // Counts lines matching the trimmed query, case-insensitively, in the message or
                // the timestamp. A blank query counts every line.
                val matchCount = nextLines.count { line ->
                    query.isEmpty() ||
                        line.message.contains(query, ignoreCase = true) ||
                        line.timestamp.contains(query, ignoreCase = true)
                }
                state = state.copy(
                    lines = nextLines,
                    cursor = result.data.cursor ?: state.cursor,
                    updateError = null,
                    selectedMatchIndex = state.selectedMatchIndex
                        .coerceIn(0, (matchCount - 1).coerceAtLeast(0)),
                )
            }

            is AppResult.Error -> {
                if (!closed) {
                    state = state.copy(updateError = result.error)
                }
            }

            AppResult.Loading -> Unit
        }
    }

    private fun isCurrentFullLoad(requestId: Long): Boolean {
        return !closed && fullLoadRequestId == requestId
    }

    private fun DockerLogLine.toDisplayLine(): DockerLogDisplayLine {
        return DockerLogDisplayLine(
            id = nextLineId++,
            timestamp = timestamp,
            message = message,
        )
    }

    /**
     * The NUL separator keeps the boundary between timestamp and message unambiguous in the key.
     */
    private fun DockerLogLine.deduplicationKey(): String = "$timestamp\u0000$message"

    private fun DockerLogDisplayLine.deduplicationKey(): String = "$timestamp\u0000$message"

    private companion object {
        const val MAX_RETAINED_LINES = 500
        const val POLL_INTERVAL_MILLIS = 2_000L
    }
}

@Composable
fun rememberDockerLogsPageController(
    serverId: String?,
    containerId: String,
    containerRunning: Boolean,
    loadLogs: suspend (String, String?, Int?) -> AppResult<DockerLogsPage>
): DockerLogsPageController {
    val coroutineScope = rememberCoroutineScope()
    // Always call the latest loader without recreating the controller
    val loadLogsState = rememberUpdatedState(loadLogs)
    // serverId is only a key here. Changing it or containerId creates a new controller, and the
    // DisposableEffect keyed on the old one closes it.
    val controller = remember(serverId, containerId, coroutineScope) {
        DockerLogsPageController(containerId, coroutineScope) { id, since, tail ->
            loadLogsState.value(id, since, tail)
        }
    }

    // Runs once per controller instance.
    LaunchedEffect(controller) {
        controller.load()
    }

    // Re-runs whenever the running flag changes, which starts or stops polling.
    LaunchedEffect(controller, containerRunning) {
        controller.setContainerRunning(containerRunning)
    }

    DisposableEffect(controller) {
        controller.setPageActive(true)
        // Marking the page inactive stops polling before close() cancels the remaining jobs.
        onDispose {
            controller.setPageActive(false)
            controller.close()
        }
    }

    return controller
}
