/*
 * Serializable handshake payload; the token is written under the JSON key "AuthToken".
 */
package com.talmeza.shared.data.terminal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TtydInitialMessage(
    @SerialName("AuthToken")
    val authToken: String,
    val columns: Int,
    val rows: Int,
)
