/*
 * Narrows a stream of the whole Docker stats state to one container's view, so collectors see
 * changes only when that container's view actually differs.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal fun Flow<DockerStatsUiState>.observeContainerStats(
    containerId: String
): Flow<DockerContainerStatsUiState> {
    // A container missing from the map gets a null sample; availability and error are shared by
    // all containers and copied unchanged.
    return map { state ->
        DockerContainerStatsUiState(
            availability = state.availability,
            sample = state.samplesByContainerId[containerId],
            error = state.error
        )
    }.distinctUntilChanged()
}
