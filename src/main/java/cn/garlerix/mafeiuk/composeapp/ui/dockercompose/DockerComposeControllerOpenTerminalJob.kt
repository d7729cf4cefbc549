package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Opens a terminal target and applies the result only if the same profile is still active.
 */
internal class DockerComposeControllerOpenTerminalJob(
    private val openTarget: suspend () -> AppResult<DockerComposeTerminalTarget>,
    private val controller: DockerComposeController,
    private val profileId: String,
    private val jobKey: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure other than cancellation is reported as a network error.
        val result = try {
            openTarget()
        } catch (e: CancellationException) {
            // Rethrown so cancellation ends the job rather than showing an error.
            throw e
        } catch (e: Throwable) {
            AppResult.Error(AppError.NetworkUnavailable)
        }
        when (result) {
            is AppResult.Success -> {
                // Skipped if the profile changed while the target was opening.
                if (controller.mutableState.value.profileId == profileId) {
                    controller.onOpenTerminal(result.data)
                }
            }
            is AppResult.Error -> {
                if (controller.mutableState.value.profileId == profileId) {
                    controller.mutableState.value =
                        controller.mutableState.value.copy(
                            actionError = result.error,
                        )
                }
            }
            AppResult.Loading -> Unit
        }
        // Not reached after cancellation or a thrown exception, so the key then stays registered.
        controller.operationJobs.remove(jobKey)
    }
}
