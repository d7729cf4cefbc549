/*
 * Models the three possible outcomes of a Tailscale action as a sealed hierarchy.
 */
package com.talmeza.shared.domain.tailscale

sealed interface TailscaleActionResult {
    data class AuthUrl(val url: String) : TailscaleActionResult

    data class Submitted(val operation: Operation) : TailscaleActionResult {
        enum class Operation {
            RESTART,
            ERASE,
        }
    }

    /**
     * The overview defaults to null, so an update may carry none.
     */
    data class Updated(
        val overview: TailscaleOverview? = null,
    ) : TailscaleActionResult
}
