/*
 * Names which containers a batch update targets: all containers, or listed ids.
 */
package com.talmeza.shared.domain.docker

sealed interface DockerBatchUpdateScope {
    data object All : DockerBatchUpdateScope
    data class Selected(val containerIds: List<String>) : DockerBatchUpdateScope
}
