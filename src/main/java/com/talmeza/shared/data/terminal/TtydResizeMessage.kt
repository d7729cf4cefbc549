/*
 * JSON body of resize frames; TtydProtocol raises both sizes to at least 1.
 */
package com.talmeza.shared.data.terminal

import kotlinx.serialization.Serializable

@Serializable
data class TtydResizeMessage(
    val columns: Int,
    val rows: Int,
)
