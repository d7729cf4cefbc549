/*
 * Feeds each active-server snapshot into the controller and remembers the last non-null active id,
 * so that a later switch to a different server can be flagged for clearing.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

/**
 * Refreshes the controller for each new snapshot and remembers the last observed active server.
 */
internal class WebGuiCredentialControllerClosure1x2(
    private val controller: WebGuiCredentialController,
) : suspend (WebGuiCredentialController.ActiveServerSnapshot) -> Unit {
    override suspend fun invoke(snapshot: WebGuiCredentialController.ActiveServerSnapshot) {
        val activeServerId = snapshot.activeServerId
        // Clearing is requested only on a change after a first server was seen. Active ids null,
        // then "a", then "b" give false, false, true.
        val shouldClear = controller.hasObservedActiveServer && activeServerId != null &&
            activeServerId != controller.previousActiveServerId
        controller.refresh(
            snapshot.server?.id,
            snapshot.server?.name,
            snapshot.isApiAuthorized,
            shouldClear,
            snapshot.isEntitlementInitialCheckComplete,
        )
        if (activeServerId != null) {
            controller.previousActiveServerId = activeServerId
            controller.hasObservedActiveServer = true
        }
    }
}
