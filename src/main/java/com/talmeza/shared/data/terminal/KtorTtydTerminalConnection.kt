package com.talmeza.shared.data.terminal

import kotlin.text.Regex

/**
 * Matches the first CURL or CURLM code found anywhere in a message, for example "CURLE" does not
 * match.
 */
private val CurlCodePattern = Regex("CURLM?_[A-Z0-9_]+")

private val HandshakeStatusPattern = Regex("expected status code 101 but was (\\d{3})")

internal fun logTerminalDiagnostic(
    stage: String,
    detail: String = "",
) {
    val suffix = if (detail.isBlank()) "" else " $detail"
    println("[TerminalTransport] stage=$stage$suffix")
}

/**
 * Class names from outermost to innermost cause, for example "IOException>SocketException";
 * anonymous classes have no simple name and are skipped.
 */
internal fun Throwable.typeChain(): String = generateSequence(this) { it.cause }
    .mapNotNull { it::class.simpleName }
    .joinToString(">")
    .ifBlank { "Unknown" }

internal fun Throwable.curlDiagnosticCode(): String? = generateSequence(this) { it.cause }
    .mapNotNull { it.message }
    .mapNotNull { message -> CurlCodePattern.find(message)?.value }
    .firstOrNull()

internal fun Throwable.transportDiagnostic(): String? = generateSequence(this) { it.cause }
    .mapNotNull { it.message }
    .mapNotNull { message ->
        val status = HandshakeStatusPattern.find(message)?.groupValues?.getOrNull(1)
        // Checks run in order, so a status code wins over every text match in the same message;
        // the first cause with any match decides the result.
        when {
            status != null ->
                "handshake_http_$status"
            message.contains("expected `WebSocketSession` content", ignoreCase = true) ->
                "handshake_content"
            message.contains("unsupported protocol", ignoreCase = true) ->
                "unsupported_protocol"
            message.contains("not built in", ignoreCase = true) ->
                "not_built_in"
            message.contains("connection failed for request", ignoreCase = true) ->
                "curl_connection_failed"
            message.contains("tls verification failed", ignoreCase = true) ->
                "tls_verification_failed"
            else -> null
        }
    }
    .firstOrNull()
