package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.domain.docker.DockerTemplateReference

/**
 * Holds a pending Docker template handoff: execution and profile IDs, the template reference and
 * an optional notice.
 */
data class ApplicationCenterPendingDockerHandoff(
    val executionId: String,
    val profileId: String,
    val reference: DockerTemplateReference,
    val notice: String? = null,
)
