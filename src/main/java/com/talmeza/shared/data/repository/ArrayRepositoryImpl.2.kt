package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.array.ParityCheckAction

private fun ParityCheckAction.graphQlFieldName(): String =
    when (this) {
        // START and START_CORRECTING share one mutation field, so the correcting flag has to
        // travel separately from the field name.
        ParityCheckAction.START,
        ParityCheckAction.START_CORRECTING -> "start"
        ParityCheckAction.PAUSE -> "pause"
        ParityCheckAction.RESUME -> "resume"
        ParityCheckAction.CANCEL -> "cancel"
    }

/**
 * Maps a GraphQL error message to an AppError by case-insensitive substring match, checked in
 * order.
 */
private fun String.toEnhancedArrayError(): AppError =
    when {
        contains("unauthorized", ignoreCase = true) -> {
            AppError.Unauthorized
        }

        // Schema validation errors mean the server's API lacks the queried fields.
        contains("cannot query field", ignoreCase = true) ||
            contains("unknown argument", ignoreCase = true) ||
            contains("unknown type", ignoreCase = true) ||
            contains("is not defined", ignoreCase = true) -> {
            // Any of these four phrases is read as an older server, not a bad request.
            AppError.UnsupportedServerVersion
        }

        else -> {
            // Unmatched messages become a 400 ApiError carrying the raw message text.
            AppError.ApiError(code = 400, message = this)
        }
    }
