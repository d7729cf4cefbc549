/*
 * Represents opening a VM console web GUI as either a Success, carrying the URL, cookie base URL,
 * session cookie and CSRF token, or a Failure with a reason.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

sealed interface VmConsoleWebGuiResult {
    data class Success(
        val url: String,
        val cookieBaseUrl: String,
        val sessionCookie: String,
        val csrfToken: String,
    ) : VmConsoleWebGuiResult

    data class Failure(val reason: VmConsoleWebGuiFailureReason) : VmConsoleWebGuiResult
}
