package com.talmeza.shared.auth.usecase

import com.talmeza.shared.common.model.AppError

/**
 * Only these two errors mean the stored session can no longer be used.
 */
internal fun AppError.requiresSessionReset(): Boolean {
    return this == AppError.Unauthorized || this == AppError.SessionExpired
}
