package com.talmeza.shared.network.client

/**
 * Request failure carrying the caller's intended [url].
 */
class UnraidRequestException(
    val url: String,
    cause: Throwable,
) : RuntimeException(cause.message, cause)
