/*
 * Two functions gate a Web GUI action. Both first ask for the WEB_GUI_ACCESS entitlement and
 * return Blocked with that decision unless it is Allowed. The suspend variant then fetches
 * credential access for the action's profile and maps each result to an interception. The
 * synchronous variant reads already-known UI state instead, and it lets the action through when
 * that state belongs to another server or is not yet resolved.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness

suspend fun interceptWebGuiAccess(
    action: PendingWebGuiAction,
    entitlementAccess: (ProFeature) -> AccessDecision,
    credentialAccess: suspend (String) -> WebGuiCredentialAccess,
): WebGuiAccessInterception {
    val entitlementDecision = entitlementAccess(ProFeature.WEB_GUI_ACCESS)
    if (entitlementDecision != AccessDecision.Allowed) {
        return WebGuiAccessInterception.Blocked(entitlementDecision)
    }
    return when (val access = credentialAccess(action.profileId)) {
        is WebGuiCredentialAccess.Ready -> WebGuiAccessInterception.Allowed
        is WebGuiCredentialAccess.NotReady -> WebGuiAccessInterception.CredentialRequired(access.readiness)
        WebGuiCredentialAccess.ApiKeyRequired -> WebGuiAccessInterception.ApiKeyRequired
        is WebGuiCredentialAccess.Denied -> WebGuiAccessInterception.Blocked(access.decision)
    }
}

fun interceptKnownWebGuiAccess(
    action: PendingWebGuiAction,
    credentialState: WebGuiCredentialUiState,
    entitlementAccess: (ProFeature) -> AccessDecision,
): WebGuiAccessInterception {
    val entitlementDecision = entitlementAccess(ProFeature.WEB_GUI_ACCESS)
    if (entitlementDecision != AccessDecision.Allowed) {
        return WebGuiAccessInterception.Blocked(entitlementDecision)
    }
    // For example, an activeServerId of "a" with an action for profile "b" returns Allowed, so
    // stale or pending state never blocks.
    if (credentialState.activeServerId != action.profileId || !credentialState.isResolved) {
        return WebGuiAccessInterception.Allowed
    }

    return when {
        // The apiKeyRequired check comes first, so it wins even when readiness is also MISSING or
        // EXPIRED; any other readiness passes.
        credentialState.apiKeyRequired -> WebGuiAccessInterception.ApiKeyRequired
        credentialState.readiness == WebGuiCredentialReadiness.MISSING ||
            credentialState.readiness == WebGuiCredentialReadiness.EXPIRED -> {
            WebGuiAccessInterception.CredentialRequired(credentialState.readiness)
        }
        else -> WebGuiAccessInterception.Allowed
    }
}
