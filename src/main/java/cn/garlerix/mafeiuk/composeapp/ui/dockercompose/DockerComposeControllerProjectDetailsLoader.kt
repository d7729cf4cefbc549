package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Loads service details for each listed project, tagging every update with the generation and
 * profile that started the request.
 */
internal class DockerComposeControllerProjectDetailsLoader(
    private val projects: List<DockerComposeProject>,
    private val controller: DockerComposeController,
    private val requestGeneration: Long,
    private val profileId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // At most three projects are loaded at the same time.
        val semaphore = Semaphore(3)
        // One coroutine per project; an empty list launches nothing.
        projects.forEach { project ->
            scope.launch {
                enrichProject(
                    semaphore = semaphore,
                    controller = controller,
                    requestGeneration = requestGeneration,
                    profileId = profileId,
                    project = project,
                )
            }
        }
    }
}

private suspend fun enrichProject(
    semaphore: Semaphore,
    controller: DockerComposeController,
    requestGeneration: Long,
    profileId: String,
    project: DockerComposeProject,
) {
    semaphore.withPermit {
        // Checked after the permit is acquired, since waiting for a slot may outlast a refresh or
        // a profile switch.
        if (!controller.isCurrent(requestGeneration, profileId)) return
        controller.updateProjectLoadState(
            requestGeneration = requestGeneration,
            profileId = profileId,
            projectId = project.id,
            loadState = DockerComposeProjectLoadState.Loading,
        )
        // Any failure other than cancellation is reported as a network error.
        val result = try {
            controller.loadProjectServices(project.id)
        } catch (e: CancellationException) {
            // Rethrown so cancelling the scope stops the load instead of reporting a failure.
            throw e
        } catch (e: Throwable) {
            AppResult.Error(AppError.NetworkUnavailable)
        }
        // Checked again because the generation or profile may change while services load; a stale
        // result is then dropped.
        if (controller.isCurrent(requestGeneration, profileId)) {
            when (result) {
                is AppResult.Success ->
                    controller.publishProjectDetail(
                        requestGeneration = requestGeneration,
                        profileId = profileId,
                        detail = result.data,
                    )
                is AppResult.Error ->
                    controller.updateProjectLoadState(
                        requestGeneration = requestGeneration,
                        profileId = profileId,
                        projectId = project.id,
                        loadState = DockerComposeProjectLoadState.Failed(result.error),
                    )
                // A load is not expected to end in Loading; it leaves the state unchanged.
                AppResult.Loading -> Unit
            }
        }
    }
}
