/*
 * Decoded server frames: text for title and preferences, raw bytes for output, and Unknown for any
 * other command.
 */
package com.talmeza.shared.data.terminal

sealed interface TtydServerFrame {
    data class Output(val bytes: ByteArray) : TtydServerFrame

    data class Title(val title: String) : TtydServerFrame

    data class Preferences(val json: String) : TtydServerFrame

    data class Unknown(val command: Byte?, val payload: ByteArray) : TtydServerFrame
}
