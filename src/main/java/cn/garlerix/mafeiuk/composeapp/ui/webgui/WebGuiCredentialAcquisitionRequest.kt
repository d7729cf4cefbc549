/*
 * Input for one credential acquisition; self-signed certificates stay disallowed unless set.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

data class WebGuiCredentialAcquisitionRequest(
    val profileId: String,
    val serverName: String,
    val origin: String,
    val action: PendingWebGuiAction,
    val allowSelfSigned: Boolean = false,
)
