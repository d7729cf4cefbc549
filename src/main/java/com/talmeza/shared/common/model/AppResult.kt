/*
 * Outcome wrapper holding data on success, an AppError on failure, or a payload-free loading
 * marker.
 */
package com.talmeza.shared.common.model

sealed interface AppResult<out T> {
    data class Success<T>(val data: T) : AppResult<T>
    data class Error(val error: AppError) : AppResult<Nothing>
    data object Loading : AppResult<Nothing>
}
