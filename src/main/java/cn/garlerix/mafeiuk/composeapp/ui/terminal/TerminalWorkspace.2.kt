package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.runtime.MutableState

// Small state accessors for the manager, pending-close and close-all dialog
// flags, and the confirm handlers that close a session or all sessions.
private fun isManagerVisible(managerVisible: MutableState<Boolean>): Boolean = managerVisible.value

private fun setManagerVisible(managerVisible: MutableState<Boolean>, visible: Boolean) {
    managerVisible.value = visible
}

private fun getPendingCloseSessionId(pendingCloseSessionId: MutableState<String?>): String? = pendingCloseSessionId.value

private fun setPendingCloseSessionId(
    pendingCloseSessionId: MutableState<String?>,
    sessionId: String?,
) {
    pendingCloseSessionId.value = sessionId
}

private fun isCloseAllConfirmationVisible(closeAllConfirmationVisible: MutableState<Boolean>): Boolean = closeAllConfirmationVisible.value

private fun setCloseAllConfirmationVisible(
    closeAllConfirmationVisible: MutableState<Boolean>,
    visible: Boolean,
) {
    closeAllConfirmationVisible.value = visible
}

private fun onCloseSessionConfirmed(
    onCloseSession: (String) -> Unit,
    session: TerminalSessionState,
    managerVisible: MutableState<Boolean>,
    pendingCloseSessionId: MutableState<String?>,
) {
    // Both dialog flags are reset before the callback runs, so the manager and the pending close
    // are cleared even if onCloseSession throws; only the session's id is passed on.
    setManagerVisible(managerVisible, false)
    setPendingCloseSessionId(pendingCloseSessionId, null)
    onCloseSession(session.id)
}

private fun onCloseAllConfirmed(
    onCloseAll: () -> Unit,
    closeAllConfirmationVisible: MutableState<Boolean>,
) {
    // The confirmation is hidden before onCloseAll runs, so it stays dismissed even if that
    // callback throws.
    setCloseAllConfirmationVisible(closeAllConfirmationVisible, false)
    onCloseAll()
}
