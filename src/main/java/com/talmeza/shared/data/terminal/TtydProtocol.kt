/*
 * Builds outgoing byte frames for a terminal connection and decodes incoming ones. Every client
 * frame except the handshake is one command byte followed by an optional payload, and
 * decodeServerFrame splits server frames the same way. Handshake and resize payloads share one
 * JSON encoder.
 */
package com.talmeza.shared.data.terminal

import kotlinx.serialization.json.Json

object TtydProtocol {
    // Command bytes are ASCII digits; the same values mean different commands per direction.
    private const val OutputCommand: Byte = '0'.code.toByte()
    private const val TitleCommand: Byte = '1'.code.toByte()
    private const val PreferencesCommand: Byte = '2'.code.toByte()
    private const val ResumeCommand: Byte = '3'.code.toByte()

    private val json = Json {
        encodeDefaults = true
        explicitNulls = false
    }

    // The handshake is sent as plain JSON without a command prefix.
    fun initialFrame(
        columns: Int,
        rows: Int,
        authToken: String = "",
    ): ByteArray {
        // Zero or negative sizes are raised to 1, so initialFrame(0, 24) sends columns 1.
        val body = json.encodeToString(
            TtydInitialMessage.serializer(),
            TtydInitialMessage(
                authToken = authToken,
                columns = columns.coerceAtLeast(1),
                rows = rows.coerceAtLeast(1),
            ),
        )
        return body.encodeToByteArray()
    }

    /**
     * Input bytes are sent unchanged after the '0' command byte.
     */
    fun inputFrame(bytes: ByteArray): ByteArray = bytes.prefixed(OutputCommand)

    fun resizeFrame(columns: Int, rows: Int): ByteArray {
        val payload = json.encodeToString(
            TtydResizeMessage.serializer(),
            TtydResizeMessage(
                columns = columns.coerceAtLeast(1),
                rows = rows.coerceAtLeast(1),
            ),
        ).encodeToByteArray()
        // The resize JSON is sent after the '1' command byte.
        return payload.prefixed(TitleCommand)
    }

    /**
     * Pause and resume are bare command bytes, '2' and '3', with no payload.
     */
    fun pauseFrame(): ByteArray = byteArrayOf(PreferencesCommand)

    fun resumeFrame(): ByteArray = byteArrayOf(ResumeCommand)

    fun decodeServerFrame(bytes: ByteArray): TtydServerFrame {
        if (bytes.isEmpty()) {
            return TtydServerFrame.Unknown(command = null, payload = byteArrayOf())
        }

        // Everything after the command byte is payload, so a one-byte frame gives an empty
        // payload.
        val payload = bytes.copyOfRange(1, bytes.size)
        // For example, '1' followed by "abc" decodes to Title("abc"), while '3' or any other byte
        // becomes Unknown.
        return when (bytes.first()) {
            OutputCommand -> TtydServerFrame.Output(payload)
            TitleCommand -> TtydServerFrame.Title(payload.decodeToString())
            PreferencesCommand -> TtydServerFrame.Preferences(payload.decodeToString())
            else -> TtydServerFrame.Unknown(command = bytes.first(), payload = payload)
        }
    }

    private fun ByteArray.prefixed(command: Byte): ByteArray {
        // Copies the receiver into a new array one byte longer, with the command at index 0.
        val framed = ByteArray(size + 1)
        framed[0] = command
        copyInto(framed, destinationOffset = 1)
        return framed
    }
}
