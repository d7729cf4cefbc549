package com.talmeza.shared.network.client

/** Raw-text response with its status, content type and effective URL. */
data class UnraidTextResponse(
    val statusCode: Int,
    val contentType: String?,
    val effectiveUrl: String,
    val body: String,
)
