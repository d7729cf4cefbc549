package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import kotlinx.coroutines.flow.FlowCollector

internal class ApplicationCenterWorkspaceControllerCacheSnapshotCollector(
    private val controller: ApplicationCenterWorkspaceController,
    private val profileId: String,
) : FlowCollector<ApplicationCenterSessionSnapshot> {
    override suspend fun emit(snapshot: ApplicationCenterSessionSnapshot) {
        // Snapshots arriving after the controller closed or after a switch to another profile are
        // stale and ignored.
        if (controller.closed || controller.mutableState.value.profileId != profileId) {
            return
        }
        val current = controller.mutableState.value
        if (snapshot.externalMutationVersion != current.externalMutationVersion) {
            // An external change invalidates the loaded data: drop the selection and reload the workspace.
            controller.mutableState.value = current.copy(
                externalMutationVersion = snapshot.externalMutationVersion,
                selectionMode = false,
                selectedItemIds = emptySet(),
                favouriteRepository = snapshot.favouriteRepository,
            )
            // Reloads the same workspace with the filter that was active before the reset; nothing
            // reloads when no workspace is open.
            current.workspace?.let { controller.activateWorkspace(profileId, it, current.filter) }
            return
        }
        // Same mutation version: only the favourites are refreshed, so selection and loaded items
        // survive.
        controller.mutableState.value = current.copy(
            favouriteRepository = snapshot.favouriteRepository,
        )
    }
}
