/*
 * Adapts a flow of snapshot maps keyed by profile into a flow of one profile's snapshot.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSnapshotMapCollector(
    private val collector: FlowCollector<ApplicationCenterSessionSnapshot>,
    private val profileId: String,
) : FlowCollector<Map<String, ApplicationCenterSessionSnapshot>> {
    override suspend fun emit(value: Map<String, ApplicationCenterSessionSnapshot>) {
        // A missing profile emits a default snapshot instead of skipping.
        collector.emit(value[profileId] ?: ApplicationCenterSessionSnapshot())
    }
}
