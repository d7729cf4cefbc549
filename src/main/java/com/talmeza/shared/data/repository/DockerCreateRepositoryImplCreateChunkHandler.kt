package com.talmeza.shared.data.repository

import com.talmeza.shared.data.parser.DockerUpdateWebGuiStreamParser
import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent
import java.util.concurrent.atomic.AtomicReference

/**
 * 128 * 1024 = 131072 bytes.
 */
private const val MAX_LOGIN_PROBE_BYTES = 128 * 1024

internal class DockerCreateRepositoryImplCreateChunkHandler(
    private val loginProbe: AtomicReference<ByteArray?>,
    private val parser: DockerUpdateWebGuiStreamParser,
    private val streamCompleted: AtomicReference<Boolean?>,
    private val onEvent: suspend (DockerCreateProgressEvent) -> Unit,
) : suspend (ByteArray) -> Unit {
    override suspend fun invoke(chunk: ByteArray) {
        // Keep at most MAX_LOGIN_PROBE_BYTES of the raw stream for later inspection
        val probe = loginProbe.get()!!
        if (probe.size < MAX_LOGIN_PROBE_BYTES) {
            val remaining = MAX_LOGIN_PROBE_BYTES - probe.size
            // Only the part that still fits is kept. With 131000 bytes stored and a 2000-byte
            // chunk, the remaining 72 bytes are appended.
            loginProbe.set(probe + chunk.copyOf(minOf(chunk.size, remaining)))
        }
        parser.consume(chunk).forEach { event ->
            if (event == DockerUpdateStreamEvent.Completed) {
                // Set before the event is mapped, because Completed maps to null and is never
                // passed to onEvent.
                streamCompleted.set(true)
            }
            event.toDockerCreateProgressEvent()?.let { onEvent(it) }
        }
    }
}
