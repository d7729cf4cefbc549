package cn.garlerix.mafeiuk.composeapp.ui.webgui

// Outcome of asking for a web credential.
sealed interface WebGuiCredentialRequestResult {
    data object Started : WebGuiCredentialRequestResult
    /**
     * Reported when a request joins one already running rather than starting anew.
     */
    data object Coalesced : WebGuiCredentialRequestResult
    data class Rejected(val failure: WebGuiAcquisitionFailure) : WebGuiCredentialRequestResult
}
