/*
 * An unchecked exception that carries an AppError for whoever catches it.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError

internal class CommunityApplicationsRequestException(
    val error: AppError,
) : RuntimeException()
