package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

internal class FileManagerRepositoryImplTaskStreamConnected(
    private val connected: AtomicReference<Boolean?>,
    private val repository: FileManagerRepositoryImpl,
    private val context: FileManagerRepositoryImpl.FileManagerRequestContext,
    private val baseUrl: String,
    private val collector: FlowCollector<AppResult<FileManagerTaskStreamEvent>>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Marks the stream as connected before the event is emitted, so the flag is already set
        // when collectors see Connected.
        connected.set(true)
        // The base URL is recorded as working only after this stream has connected.
        repository.serverBaseUrlResolver.recordSuccessfulBaseUrl(context.serverId, baseUrl)
        collector.emit(AppResult.Success(FileManagerTaskStreamEvent.Connected))
    }
}
