/*
 * Closed set of outcomes a credential write reports, so a when over it can be exhaustive; only
 * Denied carries data, an AccessDecision.
 */
package com.talmeza.shared.domain.webgui

import com.talmeza.shared.domain.entitlement.AccessDecision

sealed interface WebGuiCredentialWriteResult {
    data object Saved : WebGuiCredentialWriteResult
    data class Denied(val decision: AccessDecision) : WebGuiCredentialWriteResult
    data object ApiKeyRequired : WebGuiCredentialWriteResult
    data object InvalidCredential : WebGuiCredentialWriteResult
}
