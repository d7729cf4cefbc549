/*
 * Adapts a collector of entitlement readiness snapshots so it can receive full entitlement UI
 * states, passing on only the entitlement state and the initial-check flag.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import kotlinx.coroutines.flow.FlowCollector

internal class EntitlementSnapshotCollector(
    private val collector: FlowCollector<WebGuiCredentialController.EntitlementReadinessSnapshot>,
) : FlowCollector<EntitlementUiState> {
    override suspend fun emit(value: EntitlementUiState) {
        // Each incoming state is forwarded at once as one snapshot, in arrival order.
        collector.emit(
            WebGuiCredentialController.EntitlementReadinessSnapshot(
                value.entitlementState,
                value.isInitialCheckComplete,
            ),
        )
    }
}
