/*
 * Applies a generation-tagged target to the controller: with no target the session state is reset,
 * otherwise the controller starts observing the target under that generation.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal class DockerStatsSessionControllerApplyTarget(
    private val controller: DockerStatsSessionController,
) : suspend (DockerStatsGenerationTarget) -> Unit {
    override suspend fun invoke(generationTarget: DockerStatsGenerationTarget) {
        val target = generationTarget.target
        if (target == null) {
            // A fresh default state replaces whatever the last target left behind.
            controller.mutableState.value = DockerStatsSessionState()
        } else {
            controller.observeTarget(target, generationTarget.generation)
        }
    }
}
