/*
 * Pairs a media URL with its cookie header, CSRF token, referer, TLS policy and cache key.
 */
package com.talmeza.shared.domain.filemanager

import com.talmeza.shared.network.tls.TlsPolicy

data class FileManagerMediaSource(
    val url: String,
    val cookieHeader: String,
    val csrfToken: String,
    val referer: String,
    val tlsPolicy: TlsPolicy,
    val cacheKey: String,
)
