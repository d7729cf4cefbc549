/*
 * Immutable snapshot of a Docker stats session: target server, availability, latest stats keyed by
 * container id, and any error. The defaults describe an idle, empty session.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerContainerStats
import com.talmeza.shared.domain.docker.DockerStatsAvailability

data class DockerStatsSessionState(
    val serverId: String? = null,
    val availability: DockerStatsAvailability = DockerStatsAvailability.IDLE,
    val samplesByContainerId: Map<String, DockerContainerStats> = emptyMap(),
    val error: AppError? = null,
)
