/*
 * Events tied to one terminal session, carrying raw output bytes or preferences as JSON text.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

/**
 * Sealed, so a when over it covers both cases.
 */
sealed interface TerminalWorkspaceEvent {
    val sessionId: String

    data class Output(
        override val sessionId: String,
        val bytes: ByteArray,
    ) : TerminalWorkspaceEvent

    data class Preferences(
        override val sessionId: String,
        val json: String,
    ) : TerminalWorkspaceEvent
}
