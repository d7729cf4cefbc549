/*
 * Message keys the connection overlay shows, chosen from the acquisition stage.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

enum class WebGuiCredentialConnectionMessage {
    Checking,
    Extracting,
    Verifying,
    InvalidSession,
    Error,
}
