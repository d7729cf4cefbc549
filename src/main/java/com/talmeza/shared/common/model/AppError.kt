/*
 * Closed set of failures that a result can carry. The objects mark fixed conditions, while the
 * data classes carry the host, state names, reason text or status code behind the failure.
 */
package com.talmeza.shared.common.model

sealed class AppError {
    data object ParseError : AppError()
    data object Unauthorized : AppError()
    data object CsrfRequired : AppError()
    data object SessionExpired : AppError()
    data object Timeout : AppError()
    data object NetworkUnavailable : AppError()
    data object ActiveServerNotFound : AppError()
    data class CertificateUntrusted(val host: String) : AppError()
    data class InvalidAuthTransition(val fromState: String, val toState: String) : AppError()
    data class InvalidAuthCallback(val reason: String) : AppError()
    data class ApiError(val code: Int, val message: String) : AppError()
    data object UnsupportedServerVersion : AppError()
}
