/*
 * Maps an acquisition state to what the connection overlay shows: visibility, native spinner, web
 * login, retry and return buttons, and a message. The companion's from switches exhaustively on
 * the stage, so adding a stage forces a mapping here. Progress-like stages share the progress
 * helper, and idle or cancelled share hidden.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.CANCELLED
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.CHECKING_WEB_SESSION
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.ERROR
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.EXTRACTING
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.IDLE
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.INVALID_SESSION
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.LOGIN_REQUIRED
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.NETWORK_ERROR
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.READY
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.RESUMING_ACTION
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionStage.VERIFYING

data class WebGuiCredentialConnectionPresentation(
    val visible: Boolean,
    val showNativeProgress: Boolean,
    val showWebLogin: Boolean,
    val showRetry: Boolean,
    val showReturn: Boolean,
    val message: WebGuiCredentialConnectionMessage,
) {
    companion object {
        /**
         * Depends only on the stage, except in the error branches, where the request also matters.
         */
        fun from(state: WebGuiCredentialAcquisitionState): WebGuiCredentialConnectionPresentation =
            when (state.stage) {
                // Idle and cancelled show nothing.
                IDLE,
                CANCELLED -> hidden()

                CHECKING_WEB_SESSION -> progress(WebGuiCredentialConnectionMessage.Checking)
                EXTRACTING -> progress(WebGuiCredentialConnectionMessage.Extracting)
                // READY and RESUMING_ACTION reuse the Verifying message, so the overlay stays on
                // that spinner until the stage leaves these values.
                VERIFYING,
                READY,
                RESUMING_ACTION -> progress(WebGuiCredentialConnectionMessage.Verifying)

                // Login needed: the web login is shown instead of the spinner, with the
                // InvalidSession message and no retry or return.
                LOGIN_REQUIRED -> WebGuiCredentialConnectionPresentation(
                    visible = true,
                    showNativeProgress = false,
                    showWebLogin = true,
                    showRetry = false,
                    showReturn = false,
                    message = WebGuiCredentialConnectionMessage.InvalidSession,
                )

                // The session was rejected: offers retry and return rather than the web login.
                INVALID_SESSION -> WebGuiCredentialConnectionPresentation(
                    visible = true,
                    showNativeProgress = false,
                    showWebLogin = false,
                    showRetry = true,
                    showReturn = true,
                    message = WebGuiCredentialConnectionMessage.InvalidSession,
                )

                // Retry is offered only when a request exists to repeat; e.g. NETWORK_ERROR with
                // request null gives showRetry false, showReturn true, message Error.
                NETWORK_ERROR,
                ERROR -> WebGuiCredentialConnectionPresentation(
                    visible = true,
                    showNativeProgress = false,
                    showWebLogin = false,
                    showRetry = state.request != null,
                    showReturn = true,
                    message = WebGuiCredentialConnectionMessage.Error,
                )
            }

        /**
         * Every flag is false, so the overlay is not visible.
         */
        private fun hidden(): WebGuiCredentialConnectionPresentation =
            WebGuiCredentialConnectionPresentation(
                visible = false,
                showNativeProgress = false,
                showWebLogin = false,
                showRetry = false,
                showReturn = false,
                message = WebGuiCredentialConnectionMessage.Checking,
            )

        /**
         * Visible native spinner with return allowed; web login and retry stay off.
         */
        private fun progress(message: WebGuiCredentialConnectionMessage): WebGuiCredentialConnectionPresentation =
            WebGuiCredentialConnectionPresentation(
                visible = true,
                showNativeProgress = true,
                showWebLogin = false,
                showRetry = false,
                showReturn = true,
                message = message,
            )
    }
}
