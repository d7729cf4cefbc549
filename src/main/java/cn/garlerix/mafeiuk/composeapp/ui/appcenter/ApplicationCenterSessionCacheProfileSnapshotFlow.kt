package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ApplicationCenterSessionCacheProfileSnapshotFlow(
    private val sourceFlow: Flow<Map<String, ApplicationCenterSessionSnapshot>>,
    private val profileId: String,
) : Flow<ApplicationCenterSessionSnapshot> {
    override suspend fun collect(collector: FlowCollector<ApplicationCenterSessionSnapshot>) {
        sourceFlow.collect(ObserveSnapshotMapCollector(collector, profileId))
    }
}
