package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError

internal fun String.toNotificationActionError(): AppError = when {
    contains("unauthorized", ignoreCase = true) -> AppError.Unauthorized
    contains("cannot query field", ignoreCase = true) ||
        contains("unknown argument", ignoreCase = true) ||
        contains("unknown type", ignoreCase = true) ||
        contains("is not defined", ignoreCase = true) -> AppError.UnsupportedServerVersion
    else -> AppError.ApiError(400, this)
}
