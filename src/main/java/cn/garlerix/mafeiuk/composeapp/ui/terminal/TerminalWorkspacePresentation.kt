/*
 * Lists the four ways the terminal workspace can be shown.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

enum class TerminalWorkspacePresentation {
    Hidden,
    Window,
    Minimized,
    Fullscreen,
}
