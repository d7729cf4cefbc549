/*
 * Builds the shared error that the transfer use cases return for unusable paths.
 */
package com.talmeza.shared.domain.filetransfer.usecase

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

internal fun invalidPath(): AppResult.Error = AppResult.Error(
    AppError.ApiError(400, "Invalid transfer path.")
)
