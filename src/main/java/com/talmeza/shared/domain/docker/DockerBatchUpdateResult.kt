/*
 * Holds a batch update's requested container ids alongside the updated, remaining and unknown id
 * lists and an optional server error.
 */
package com.talmeza.shared.domain.docker

import com.talmeza.shared.common.model.AppError

data class DockerBatchUpdateResult(
    val requestedIds: List<String>,
    val updatedIds: List<String>,
    val remainingIds: List<String>,
    val unknownIds: List<String>,
    val serverError: AppError? = null
)
