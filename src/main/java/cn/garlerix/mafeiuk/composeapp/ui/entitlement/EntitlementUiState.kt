/*
 * Immutable snapshot of the entitlement UI: the entitlement state (starting at CHECKING), whether
 * the first check has finished, the loaded product, the running action, and two separate error
 * slots.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

import com.talmeza.shared.domain.entitlement.EntitlementState
import com.talmeza.shared.domain.entitlement.EntitlementUnavailableReason

public data class EntitlementUiState(
    val entitlementState: EntitlementState = EntitlementState.CHECKING,
    val isInitialCheckComplete: Boolean = false,
    val product: ProProduct? = null,
    val action: ProActionState = ProActionState.IDLE,
    val error: EntitlementUnavailableReason? = null,
    val operationError: EntitlementUnavailableReason? = null,
)
