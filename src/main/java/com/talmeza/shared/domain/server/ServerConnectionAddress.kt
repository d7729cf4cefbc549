package com.talmeza.shared.domain.server

import kotlinx.serialization.Serializable

@Serializable
data class ServerConnectionAddress(
    val baseUrl: String,
    val label: String = "",
    val verified: Boolean = false,
    val allowSelfSigned: Boolean = false,
)
