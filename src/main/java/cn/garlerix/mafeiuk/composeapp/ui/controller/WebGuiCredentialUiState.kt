/*
 * Immutable snapshot of the active server's web GUI credential state, with derived flags for
 * whether API authorization is pending, whether a credential can be acquired, and whether to
 * prompt automatically.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness

data class WebGuiCredentialUiState(
    val activeServerId: String? = null,
    val activeServerName: String? = null,
    val accessDecision: AccessDecision? = null,
    val readiness: WebGuiCredentialReadiness = WebGuiCredentialReadiness.MISSING,
    val isResolved: Boolean = false,
    val isApiAuthorized: Boolean = false,
    val apiKeyRequired: Boolean = false,
    val operation: WebGuiCredentialOperation = WebGuiCredentialOperation.IDLE,
    val sessionMuted: Boolean = false,
    val permanentlyMuted: Boolean = false,
    val switchReminder: WebGuiCredentialSwitchReminder? = null,
) {
    /**
     * Stays false until resolved, even when a key may be needed.
     */
    val requiresApiAuthorization: Boolean
        get() = isResolved && apiKeyRequired && !isApiAuthorized

    /**
     * Example: Allowed, resolved, no key required, readiness MISSING, unmuted gives true; either
     * mute blocks it.
     */
    val shouldAutoPrompt: Boolean
        get() = isResolved &&
            canAcquire &&
            readiness != WebGuiCredentialReadiness.READY &&
            !sessionMuted &&
            !permanentlyMuted

    /**
     * Authorization alone suffices even while unresolved.
     */
    val canAcquire: Boolean
        get() = accessDecision == AccessDecision.Allowed &&
            (
                isApiAuthorized ||
                    (isResolved && !apiKeyRequired)
                )
}
