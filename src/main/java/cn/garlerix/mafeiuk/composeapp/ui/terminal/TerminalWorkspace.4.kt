package cn.garlerix.mafeiuk.composeapp.ui.terminal

// Forwards the active session's id to the reconnect callback.
private fun terminalWindowReconnect(onReconnect: (String) -> Unit, activeSession: TerminalSessionState) {
    onReconnect(activeSession.id)
}
