/*
 * Gathers byte chunks up to a 64 KiB cap and decodes everything gathered as one string.
 */
package com.talmeza.shared.data.repository

internal class PluginLoginProbeBuffer {
    private var bytes = ByteArray(0)

    fun append(chunk: ByteArray) {
        if (bytes.size >= MAX_LOGIN_PROBE_BYTES || chunk.isEmpty()) return
        val remaining = MAX_LOGIN_PROBE_BYTES - bytes.size
        // A chunk that crosses the cap is cut short: with 65,000 bytes already held, only 536 more
        // are kept.
        bytes += chunk.copyOf(minOf(chunk.size, remaining))
    }

    fun decode(): String = bytes.decodeToString()

    private companion object {
        const val MAX_LOGIN_PROBE_BYTES = 64 * 1024
    }
}
