package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.FileManagerNchanStreamParser
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FileManagerRepositoryImplTaskStreamChunkHandler(
    private val loginProbe: FileManagerRepositoryImpl.FileManagerLoginProbeBuffer,
    private val parser: FileManagerNchanStreamParser,
    private val collector: FlowCollector<AppResult<FileManagerTaskStreamEvent>>,
) : suspend (ByteArray) -> Unit {
    override suspend operator fun invoke(chunk: ByteArray) {
        // Every chunk goes to the login probe before parsing, so the buffered bytes match what the
        // parser received.
        loginProbe.append(chunk)
        // One chunk can yield zero or several updates, each emitted in order as a separate
        // success.
        for (update in parser.consume(chunk)) {
            collector.emit(
                AppResult.Success(FileManagerTaskStreamEvent.Update(update)),
            )
        }
    }
}
