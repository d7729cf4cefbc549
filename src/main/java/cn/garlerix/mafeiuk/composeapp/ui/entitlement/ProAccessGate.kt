/*
 * Gates actions behind Pro features: runWithProAccess asks the entitlement repository for a
 * decision and then either runs the action or reports the denial, while the requiredProFeature
 * extensions name the feature an action needs.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.EntitlementRepository
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.vm.VmControlAction

internal fun runWithProAccess(
    repository: EntitlementRepository,
    feature: ProFeature,
    onDenied: (AccessDecision) -> Unit,
    action: () -> Unit,
) {
    val decision = repository.access(feature)
    // Only Allowed runs the action; every other decision is passed to onDenied instead.
    if (decision == AccessDecision.Allowed) {
        action()
    } else {
        onDenied(decision)
    }
}

/**
 * Returns null for every receiver, as do the VM and confirmation variants below.
 */
internal fun DockerControlAction.requiredProFeature(): ProFeature? = null

internal fun VmControlAction.requiredProFeature(): ProFeature? = null

internal fun AppActionConfirmationRequest.requiredProFeature(): ProFeature? = null
