/*
 * Bundles a stream's URL, cache key and TLS policy with the session values that
 * AndroidMediaStreamCache turns into request headers.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.network.tls.TlsPolicy

internal data class AndroidMediaStreamConfig(
    val url: String,
    val cookieHeader: String,
    val csrfToken: String,
    val referer: String,
    val cacheKey: String,
    val tlsPolicy: TlsPolicy,
)
