/*
 * Turns authentication states, messages and errors into what the UI needs. Two predicates on
 * AuthState report whether an authorization step is in progress and whether web interaction should
 * be blocked. A third predicate picks the success messages that may close on their own.
 * resolveAuthErrorMessage maps each AppError to localized text. For ApiError it trims the server
 * message and passes it through resolveKnownApiFallbackMessage, which swaps a fixed set of English
 * messages for localized strings and returns any other text unchanged. The string functions are
 * composable, so they can only run during composition.
 */
package cn.garlerix.mafeiuk.composeapp.ui.auth

import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthMessage
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.common.model.AppError
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.auth_error_active_server_not_found
import melnoto.composeapp.generated.resources.auth_error_api
import melnoto.composeapp.generated.resources.auth_error_api_with_message
import melnoto.composeapp.generated.resources.auth_error_certificate_untrusted
import melnoto.composeapp.generated.resources.auth_error_csrf_required
import melnoto.composeapp.generated.resources.auth_error_control_docker_failed
import melnoto.composeapp.generated.resources.auth_error_control_vm_failed
import melnoto.composeapp.generated.resources.auth_error_invalid_callback
import melnoto.composeapp.generated.resources.auth_error_invalid_transition
import melnoto.composeapp.generated.resources.auth_error_load_array_failed
import melnoto.composeapp.generated.resources.auth_error_load_dashboard_failed
import melnoto.composeapp.generated.resources.auth_error_load_docker_failed
import melnoto.composeapp.generated.resources.auth_error_load_notifications_failed
import melnoto.composeapp.generated.resources.auth_error_load_vm_failed
import melnoto.composeapp.generated.resources.auth_error_network_unavailable
import melnoto.composeapp.generated.resources.auth_error_parse
import melnoto.composeapp.generated.resources.auth_error_prepare_authorization_failed
import melnoto.composeapp.generated.resources.auth_error_session_expired
import melnoto.composeapp.generated.resources.auth_error_timeout
import melnoto.composeapp.generated.resources.auth_error_unauthorized
import melnoto.composeapp.generated.resources.auth_error_unsupported_version
import melnoto.composeapp.generated.resources.auth_error_validate_session_failed
import melnoto.composeapp.generated.resources.auth_error_archive_notification_failed
import melnoto.composeapp.generated.resources.docker_restart_partial_failure

/**
 * Returns true for exactly five in-progress states and false for every other AuthState. This set
 * includes every state that blocksAuthorizationWebInteractions accepts, plus Authorizing and
 * WaitingCallback.
 */
internal fun AuthState.isAuthorizationBusy(): Boolean {
    return this == AuthState.CheckingServer ||
        this == AuthState.Authorizing ||
        this == AuthState.WaitingCallback ||
        this == AuthState.ExchangingCredential ||
        this == AuthState.VerifyingSession
}

/**
 * Authorizing is also excluded, so the only states that return true are the three checking,
 * exchanging and verifying ones.
 */
internal fun AuthState.blocksAuthorizationWebInteractions(): Boolean {
    // WaitingCallback is left out so the WebView stays interactive while waiting for the callback.
    return this == AuthState.CheckingServer ||
        this == AuthState.ExchangingCredential ||
        this == AuthState.VerifyingSession
}

/**
 * The receiver is nullable: a null message fails every is-check and returns false, as does any
 * message kind other than these five success notices.
 */
internal fun AuthMessage?.shouldAutoDismiss(): Boolean {
    return this is AuthMessage.AuthorizationComplete ||
        this is AuthMessage.SessionRestored ||
        this is AuthMessage.ManualKeySaved ||
        this is AuthMessage.SessionCookieSaved ||
        this is AuthMessage.SelfSignedTlsEnabled
}

/**
 * This is composable because stringResource reads the current resources. CertificateUntrusted
 * passes its host as a format argument, and ApiError passes its code.
 */
@Composable
fun resolveAuthErrorMessage(error: AppError): String {
    // The when is an expression with no else branch, so it compiles only while every AppError case
    // has a branch. Object cases are matched by equality, and cases that carry data are matched
    // with is.
    return when (error) {
        AppError.ActiveServerNotFound -> stringResource(Res.string.auth_error_active_server_not_found)
        AppError.NetworkUnavailable -> stringResource(Res.string.auth_error_network_unavailable)
        AppError.Timeout -> stringResource(Res.string.auth_error_timeout)
        AppError.Unauthorized -> stringResource(Res.string.auth_error_unauthorized)
        AppError.SessionExpired -> stringResource(Res.string.auth_error_session_expired)
        AppError.CsrfRequired -> stringResource(Res.string.auth_error_csrf_required)
        is AppError.InvalidAuthCallback -> stringResource(Res.string.auth_error_invalid_callback)
        is AppError.InvalidAuthTransition -> stringResource(Res.string.auth_error_invalid_transition)
        is AppError.CertificateUntrusted -> stringResource(Res.string.auth_error_certificate_untrusted, error.host)
        AppError.ParseError -> stringResource(Res.string.auth_error_parse)
        is AppError.ApiError -> {
            // Trimming first makes a message of only whitespace count as empty, so "  " takes the
            // code-only branch.
            val message = error.message.trim()
            if (message.isEmpty()) {
                // In the code-only form, the error code is the single format argument.
                stringResource(Res.string.auth_error_api, error.code)
            } else {
                // The code comes first, then the message. A known server text is localized:
                // "Failed to load VMs." becomes the load-VM string. Any other message is shown as
                // received.
                stringResource(
                    Res.string.auth_error_api_with_message,
                    error.code,
                    resolveKnownApiFallbackMessage(message),
                )
            }
        }
        AppError.UnsupportedServerVersion -> stringResource(Res.string.auth_error_unsupported_version)
    }
}

/** Receiver form of resolveAuthErrorMessage, as the feature screens call it. */
@Composable
@JvmName("resolveAuthErrorMessageOf")
fun AppError.resolveAuthErrorMessage(): String = resolveAuthErrorMessage(this)

/**
 * Matches whole strings exactly, so any difference in case, punctuation or spacing falls through
 * to the else branch and the original message is returned. The caller in this file passes a
 * message that is already trimmed and not empty.
 */
@Composable
fun resolveKnownApiFallbackMessage(message: String): String {
    // Each known message maps to one resource. The container restart message is the one case that
    // maps to a docker string rather than an auth_error string.
    return when (message) {
        "Failed to load docker data." -> stringResource(Res.string.auth_error_load_docker_failed)
        "Container stopped, but the compatibility restart could not start it again." ->
            stringResource(Res.string.docker_restart_partial_failure)
        "Failed to control VM." -> stringResource(Res.string.auth_error_control_vm_failed)
        "Failed to prepare authorization request." -> stringResource(Res.string.auth_error_prepare_authorization_failed)
        "Failed to load notifications." -> stringResource(Res.string.auth_error_load_notifications_failed)
        "Failed to load VMs." -> stringResource(Res.string.auth_error_load_vm_failed)
        "Failed to load array data." -> stringResource(Res.string.auth_error_load_array_failed)
        "Failed to mark notification as read." -> stringResource(Res.string.auth_error_archive_notification_failed)
        "Failed to load dashboard data." -> stringResource(Res.string.auth_error_load_dashboard_failed)
        "Failed to control docker container." -> stringResource(Res.string.auth_error_control_docker_failed)
        "Failed to validate auth session." -> stringResource(Res.string.auth_error_validate_session_failed)
        else -> message
    }
}
