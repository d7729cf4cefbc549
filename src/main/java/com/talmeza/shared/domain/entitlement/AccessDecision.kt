/*
 * Three outcomes of an access check; both non-allowed outcomes carry the ProFeature they concern.
 */
package com.talmeza.shared.domain.entitlement

sealed interface AccessDecision {
    data object Allowed : AccessDecision

    data class RequiresPro(
        val feature: ProFeature,
    ) : AccessDecision

    data class VerificationUnavailable(
        val feature: ProFeature,
    ) : AccessDecision
}
