/*
 * Lists the three modes a terminal workspace host can use.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

enum class TerminalWorkspaceHostMode {
    MinimizedOnly,
    WorkspaceOnly,
    EventsOnly,
}
