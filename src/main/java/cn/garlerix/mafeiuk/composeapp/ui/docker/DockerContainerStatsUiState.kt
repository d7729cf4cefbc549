/*
 * Holds a container's stats display state; with defaults it is IDLE, carrying neither a sample nor
 * an error.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerContainerStats
import com.talmeza.shared.domain.docker.DockerStatsAvailability

data class DockerContainerStatsUiState(
    val availability: DockerStatsAvailability = DockerStatsAvailability.IDLE,
    val sample: DockerContainerStats? = null,
    val error: AppError? = null
)
