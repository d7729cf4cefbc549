/*
 * Classifies a failure as an AppError by walking the throwable's cause chain. It collects the
 * class simple names and lowercased messages of every link, then tests them in a fixed order:
 * timeout, network reachability, certificate problems, and finally an ApiError with code -1.
 * Certificate errors name the host from the url of the first UnraidRequestException in the chain.
 */
package com.talmeza.shared.network.client

import com.talmeza.shared.common.model.AppError
import io.ktor.http.Url

/** Maps a request failure to an [AppError] by inspecting its cause chain. */
fun Throwable.toAppError(defaultMessage: String): AppError {
    val requestException = findCause<UnraidRequestException>() ?: this as? UnraidRequestException
    // A missing request exception or an unparsable url leaves host null, which is then reported as
    // "unknown".
    val host = runCatching { Url(requestException?.url ?: return@runCatching null).host }.getOrNull()
    val root = rootCause(this)
    val names = causeChain(this).mapNotNull { it::class.simpleName }.toSet()
    val messages = causeChain(this).mapNotNull { it.message }.joinToString(" | ").lowercase()

    return when {
        // Order matters: a timeout whose message also mentions a certificate still maps to
        // Timeout.
        names.any { it.contains("Timeout", true) } || "timed out" in messages || "timeout" in messages ->
            AppError.Timeout
        names.any {
            it == "UnknownHostException" || it == "ConnectException" ||
                it == "UnresolvedAddressException" || it == "NoRouteToHostException"
        }
            || "unable to resolve host" in messages || "failed to connect" in messages ||
            "network is unreachable" in messages -> AppError.NetworkUnavailable
        // The hostname test needs both phrases, since && binds tighter than ||.
        names.any {
            it == "SSLHandshakeException" || it == "SSLPeerUnverifiedException" ||
                it == "CertificateException" || it == "CertPathValidatorException"
        }
            || "trust anchor" in messages || "certificate" in messages ||
            "hostname" in messages && "not verified" in messages ->
            AppError.CertificateUntrusted(host ?: "unknown")
        else -> AppError.ApiError(code = -1, message = root.message ?: defaultMessage)
    }
}

/**
 * Follows cause until it is null, so the last element is the deepest cause, or the receiver itself
 * when it has none.
 */
private fun rootCause(throwable: Throwable): Throwable =
    generateSequence(throwable) { it.cause }.last()

private fun causeChain(throwable: Throwable): List<Throwable> =
    generateSequence(throwable) { it.cause }.toList()

/** First throwable of type [T] in the cause chain, starting with the receiver. */
private inline fun <reified T : Throwable> Throwable.findCause(): T? {
    var current: Throwable? = this
    while (current != null) {
        if (current is T) return current
        current = current.cause
    }
    return null
}
