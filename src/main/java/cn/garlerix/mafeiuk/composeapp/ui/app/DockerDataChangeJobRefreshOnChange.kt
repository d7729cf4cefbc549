package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.controller.DockerController

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects Docker data change events and refreshes the Docker controller for each one, except
 * those marked as coming from this controllers' own observer.
 */
internal class DockerDataChangeJobRefreshOnChange(
    private val controllers: CommonAppFeatureControllers,
    private val controller: DockerController,
) : FlowCollector<DockerDataChange> {
    override suspend fun emit(value: DockerDataChange) {
        // Changes raised by this controllers' own observer do not trigger a refresh.
        if (value.excludedObserver !== controllers.dockerDataChangeObserver) {
            controller.refresh()
        }
    }
}
