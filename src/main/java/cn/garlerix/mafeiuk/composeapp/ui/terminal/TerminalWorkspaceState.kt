package cn.garlerix.mafeiuk.composeapp.ui.terminal

/**
 * In-memory state of the terminal workspace: its sessions (all for one server), the selected one
 * and how the workspace is shown. The default is an empty, hidden workspace.
 */
data class TerminalWorkspaceState(
    val sessions: List<TerminalSessionState> = emptyList(),
    val activeSessionId: String? = null,
    val presentation: TerminalWorkspacePresentation = TerminalWorkspacePresentation.Hidden,
) {
    val activeSession: TerminalSessionState?
        get() = sessions.firstOrNull { it.id == activeSessionId }

    /**
     * The session list shows the same limit as text (terminal_sessions_limit).
     */
    val isAtCapacity: Boolean
        get() = sessions.size >= MAX_TERMINAL_SESSIONS
}

internal const val MAX_TERMINAL_SESSIONS = 4
