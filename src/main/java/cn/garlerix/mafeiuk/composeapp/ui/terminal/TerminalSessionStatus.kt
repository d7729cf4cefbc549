/*
 * Lifecycle stages of a terminal session, ending connected, disconnected or failed.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

enum class TerminalSessionStatus {
    Preparing,
    Connecting,
    Connected,
    Disconnected,
    Failed,
}
