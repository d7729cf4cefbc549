/*
 * Lists the recognised script calls, each with its byte marker and quoted-argument count.
 */
package com.talmeza.shared.data.parser

internal enum class DockerUpdateCallType(
    val marker: ByteArray,
    val argumentCount: Int,
) {
    ADD_LOG("addLog(".encodeToByteArray(), 1),
    ADD_TO_ID("addToID(".encodeToByteArray(), 2),
    PROGRESS("progress(".encodeToByteArray(), 2),
}
