/*
 * Acts as a suspending chunk handler: each byte chunk goes through the parser and every parsed
 * event reaches the callback in parser order, while a shared flag records completion.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.data.parser.DockerUpdateWebGuiStreamParser
import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent
import java.util.concurrent.atomic.AtomicReference

internal class DefaultDockerUpdateWebGuiResolverForwardChunkEvents(
    private val parser: DockerUpdateWebGuiStreamParser,
    private val completed: AtomicReference<Boolean?>,
    private val onEvent: suspend (DockerUpdateStreamEvent) -> Unit,
) : suspend (ByteArray) -> Unit {
    override suspend fun invoke(chunk: ByteArray) {
        // A chunk may yield zero or several events; with zero, nothing is forwarded.
        parser.consume(chunk).forEach { event ->
            // Remember that the stream reported completion before forwarding the event
            if (event == DockerUpdateStreamEvent.Completed) {
                completed.set(true)
            }
            onEvent(event)
        }
    }
}
