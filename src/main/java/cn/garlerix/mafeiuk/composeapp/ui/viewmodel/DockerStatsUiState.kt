/*
 * Stats state: availability starting at IDLE, one stats sample per container id, and an optional
 * error, null by default.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerContainerStats
import com.talmeza.shared.domain.docker.DockerStatsAvailability

data class DockerStatsUiState(
  val availability: DockerStatsAvailability = DockerStatsAvailability.IDLE,
  val samplesByContainerId: Map<String, DockerContainerStats> = emptyMap(),
  val error: AppError? = null,
)
