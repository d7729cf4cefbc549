package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import kotlinx.coroutines.flow.FlowCollector

internal class ApplicationCenterControllerCacheSnapshotCollector(
    private val controller: ApplicationCenterController,
    private val profileId: String,
) : FlowCollector<ApplicationCenterSessionSnapshot> {

    override suspend fun emit(value: ApplicationCenterSessionSnapshot) {
        // Drops snapshots arriving after close or after the profile has changed, so stale cache
        // never overwrites another profile.
        if (!controller.closed && controller.mutableState.value.profileId == profileId) {
            controller.applyCacheSnapshot(value)
        }
    }
}
