/*
 * Models the outcomes of a credential lookup: an API key is required, access is denied with a
 * decision, the credential is not ready with a readiness, or it is ready with a credential.
 */
package com.talmeza.shared.domain.webgui

import com.talmeza.shared.domain.entitlement.AccessDecision

sealed interface WebGuiCredentialAccess {
  data object ApiKeyRequired : WebGuiCredentialAccess

  data class Denied(val decision: AccessDecision) : WebGuiCredentialAccess

  data class NotReady(val readiness: WebGuiCredentialReadiness) : WebGuiCredentialAccess

  data class Ready(val credential: WebGuiCredential) : WebGuiCredentialAccess
}
