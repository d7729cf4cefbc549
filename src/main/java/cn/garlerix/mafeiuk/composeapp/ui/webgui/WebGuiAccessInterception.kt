/*
 * Possible outcomes of a WebGUI access check: allowed, API key required, credential required with
 * its readiness, or blocked with the access decision.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness

sealed interface WebGuiAccessInterception {
    data object Allowed : WebGuiAccessInterception
    data object ApiKeyRequired : WebGuiAccessInterception
    data class CredentialRequired(
        val readiness: WebGuiCredentialReadiness,
    ) : WebGuiAccessInterception

    data class Blocked(
        val decision: AccessDecision,
    ) : WebGuiAccessInterception
}
