/*
 * Maps each container control action to its repository call and returns the resulting container
 * summary. Restart first tries the native restart. Only when that fails with
 * UnsupportedServerVersion does it fall back to a stop followed by a start. If the fallback stops
 * the container but cannot start it again, the start error is replaced by a 409 API error, so the
 * caller learns the container was left stopped.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.docker.DockerRepository

class ControlDockerContainerUseCase(
    private val dockerRepository: DockerRepository
) {
    suspend operator fun invoke(containerId: String, action: DockerControlAction): AppResult<DockerContainerSummary> {
        return when (action) {
            DockerControlAction.START -> dockerRepository.startContainer(containerId)
            DockerControlAction.STOP -> dockerRepository.stopContainer(containerId)
            DockerControlAction.RESTART -> {
                val nativeResult = dockerRepository.restartContainer(containerId)
                // Any other error, or a success, passes through unchanged.
                if (nativeResult is AppResult.Error && nativeResult.error == AppError.UnsupportedServerVersion) {
                    compatibilityRestart(containerId)
                } else {
                    nativeResult
                }
            }
            DockerControlAction.PAUSE -> dockerRepository.pauseContainer(containerId)
            DockerControlAction.UNPAUSE -> dockerRepository.unpauseContainer(containerId)
            DockerControlAction.UPDATE -> dockerRepository.updateContainer(containerId)
        }
    }

    // Emulates a restart with stop + start for servers without native restart support.
    private suspend fun compatibilityRestart(containerId: String): AppResult<DockerContainerSummary> {
        // Start is attempted only after the stop succeeds; a failed stop is returned untouched.
        return when (val stopResult = dockerRepository.stopContainer(containerId)) {
            is AppResult.Success -> {
                val startResult = dockerRepository.startContainer(containerId)
                // For example, if stop succeeds and start fails, the caller gets ApiError 409 with
                // the partial-restart message instead of the start error.
                if (startResult is AppResult.Error) {
                    AppResult.Error(
                        AppError.ApiError(
                            code = PARTIAL_RESTART_ERROR_CODE,
                            message = PARTIAL_RESTART_ERROR_MESSAGE
                        )
                    )
                } else {
                    startResult
                }
            }
            is AppResult.Error -> stopResult
            AppResult.Loading -> AppResult.Loading
        }
    }

    private companion object {
        const val PARTIAL_RESTART_ERROR_CODE = 409
        const val PARTIAL_RESTART_ERROR_MESSAGE =
            "Container stopped, but the compatibility restart could not start it again."
    }
}
