/*
 * Events read from a plugin task's Nchan stream: connection, log text, and completion.
 */
package com.talmeza.shared.domain.plugins

sealed interface PluginNchanStreamEvent {
    data object Connected : PluginNchanStreamEvent
    data class LogLine(val text: String, val replaceLast: Boolean) : PluginNchanStreamEvent
    data object Completed : PluginNchanStreamEvent
}
