package cn.garlerix.mafeiuk.composeapp.ui.controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DockerStatsSessionControllerGenerationTargets(
    private val upstream: Flow<DockerStatsTarget?>,
    private val controller: DockerStatsSessionController,
) : Flow<DockerStatsGenerationTarget> {
    override suspend fun collect(collector: FlowCollector<DockerStatsGenerationTarget>) {
        upstream.collect { target ->
            // Each new target starts a new generation so stale observers can be told apart.
            val generation = ++controller.generation
            collector.emit(DockerStatsGenerationTarget(generation, target))
        }
    }
}
