/*
 * Stages of a credential acquisition, from idle through login and verification to outcomes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

enum class WebGuiCredentialAcquisitionStage {
    IDLE,
    CHECKING_WEB_SESSION,
    LOGIN_REQUIRED,
    EXTRACTING,
    VERIFYING,
    READY,
    RESUMING_ACTION,
    NETWORK_ERROR,
    INVALID_SESSION,
    CANCELLED,
    ERROR,
}
