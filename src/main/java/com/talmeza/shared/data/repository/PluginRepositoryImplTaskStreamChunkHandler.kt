package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.PluginNchanStreamParser
import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PluginRepositoryImplTaskStreamChunkHandler(
    private val buffer: PluginLoginProbeBuffer,
    private val parser: PluginNchanStreamParser,
    private val collector: FlowCollector<AppResult<PluginNchanStreamEvent>>,
) : suspend (ByteArray) -> Unit {
    override suspend fun invoke(chunk: ByteArray) {
        // The buffer gets every chunk before parsing, so it also holds the bytes that lead up to a
        // Completed event.
        buffer.append(chunk)
        parser.consume(chunk).forEach { event ->
            collector.emit(AppResult.Success(event))
            // Throwing here skips any events after Completed in the same chunk; the caller has to
            // catch this exception to end collection normally.
            if (event == PluginNchanStreamEvent.Completed) {
                // A completed event ends the stream.
                throw PluginNchanCompletedException()
            }
        }
    }
}
