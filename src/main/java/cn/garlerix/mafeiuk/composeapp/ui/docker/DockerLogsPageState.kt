/*
 * Immutable UI state of a container log page, deriving the search-filtered lines and the selected
 * match from it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import com.talmeza.shared.common.model.AppError

data class DockerLogsPageState(
    val lines: List<DockerLogDisplayLine> = emptyList(),
    val cursor: String? = null,
    val selectedTail: DockerLogsTail = DockerLogsTail.Lines200,
    val searchQuery: String = "",
    val selectedMatchIndex: Int = 0,
    val followEnabled: Boolean = true,
    val pageActive: Boolean = false,
    val containerRunning: Boolean = true,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val hasLoaded: Boolean = false,
    val polling: Boolean = false,
    val error: AppError? = null,
    val updateError: AppError? = null,
    val viewportNearLatest: Boolean = true,
    val scrollToLatestRequest: Long = 0L,
    val matchScrollRequest: Long = 0L,
) {
    val visibleLines: List<DockerLogDisplayLine>
        get() {
            val query = searchQuery.trim()
            // A whitespace-only query shows every line.
            if (query.isEmpty()) return lines
            // Case-insensitive match against message or timestamp.
            return lines.filter { it.message.contains(query, ignoreCase = true) || it.timestamp.contains(query, ignoreCase = true) }
        }

    val selectedVisibleLine: DockerLogDisplayLine?
        get() = visibleLines.getOrNull(selectedMatchIndex.coerceIn(0, (visibleLines.size - 1).coerceAtLeast(0)))
}
