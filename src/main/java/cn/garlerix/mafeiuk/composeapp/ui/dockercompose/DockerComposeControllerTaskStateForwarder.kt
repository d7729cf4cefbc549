package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import kotlinx.coroutines.CoroutineScope

internal class DockerComposeControllerTaskStateForwarder(
    private val taskController: DockerComposeTaskController,
    private val controller: DockerComposeController,
) : suspend (CoroutineScope) -> Unit {
    // Forwards every task state to the controller; collecting a StateFlow never completes.
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the scope is cancelled, so run it in its own coroutine; cancelling that
        // coroutine stops forwarding.
        taskController.state.collect(controller::publishTaskState)
    }
}
