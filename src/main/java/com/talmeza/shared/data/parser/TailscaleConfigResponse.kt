package com.talmeza.shared.data.parser

import kotlinx.serialization.Serializable

/**
 * JSON body carrying the Tailscale connection, config and routes text blobs.
 */
@Serializable
internal data class TailscaleConfigResponse(
    val connection: String = "",
    val config: String = "",
    val routes: String = "",
)
