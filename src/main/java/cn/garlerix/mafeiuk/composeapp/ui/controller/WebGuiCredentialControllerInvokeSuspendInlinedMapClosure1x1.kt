/*
 * Maps a flow of entitlement UI states to readiness snapshots lazily. Nothing runs until collect
 * is called, and each collect call starts its own collection of the source flow.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebGuiCredentialControllerInvokeSuspendInlinedMapClosure1x1(
    private val flow: Flow<EntitlementUiState>,
) : Flow<WebGuiCredentialController.EntitlementReadinessSnapshot> {
    override suspend fun collect(
        collector: FlowCollector<WebGuiCredentialController.EntitlementReadinessSnapshot>,
    ) {
        flow.collect(EntitlementSnapshotCollector(collector))
    }
}
