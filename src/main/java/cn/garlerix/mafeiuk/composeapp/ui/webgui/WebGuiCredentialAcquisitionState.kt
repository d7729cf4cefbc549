/*
 * Snapshot of an acquisition: its stage, starting at IDLE, plus optional request and failure.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

data class WebGuiCredentialAcquisitionState(
    val stage: WebGuiCredentialAcquisitionStage = WebGuiCredentialAcquisitionStage.IDLE,
    val request: WebGuiCredentialAcquisitionRequest? = null,
    val failure: WebGuiAcquisitionFailure? = null,
)
