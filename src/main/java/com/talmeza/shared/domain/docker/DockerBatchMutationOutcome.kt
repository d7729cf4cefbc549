/*
 * Pairs the containers returned by a batch change with an optional server error.
 */
package com.talmeza.shared.domain.docker

import com.talmeza.shared.common.model.AppError

data class DockerBatchMutationOutcome(
    val returnedContainers: List<DockerContainerSummary>,
    val serverError: AppError? = null
)
