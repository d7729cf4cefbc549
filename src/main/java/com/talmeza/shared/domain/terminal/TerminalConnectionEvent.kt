/*
 * Events a connection emits: connecting, output, title and preference updates, and closing or
 * failure.
 */
package com.talmeza.shared.domain.terminal

import com.talmeza.shared.common.model.AppError

sealed interface TerminalConnectionEvent {
    data object Connected : TerminalConnectionEvent

    data class Output(val bytes: ByteArray) : TerminalConnectionEvent

    data class TitleChanged(val title: String) : TerminalConnectionEvent

    data class PreferencesReceived(val json: String) : TerminalConnectionEvent

    /**
     * Code and reason are both nullable, so a close may carry neither.
     */
    data class Closed(val code: Short?, val reason: String?) : TerminalConnectionEvent

    data class Failed(val error: AppError) : TerminalConnectionEvent
}
