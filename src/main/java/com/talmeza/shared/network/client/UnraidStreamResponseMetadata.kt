package com.talmeza.shared.network.client

/** Metadata of a streamed response. */
data class UnraidStreamResponseMetadata(
    val statusCode: Int,
    val contentLength: Long?,
    val contentRange: String?,
    val acceptRanges: String?,
)
