package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

internal class PluginRepositoryImplTaskStreamConnected(
    private val connected: AtomicReference<Boolean?>,
    private val repository: PluginRepositoryImpl,
    private val context: PluginWebGuiContext,
    private val baseUrl: String,
    private val collector: FlowCollector<AppResult<PluginNchanStreamEvent>>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Marks the stream as connected before the event is emitted, so a downstream failure still
        // sees it as connected.
        connected.set(true)
        // The base URL is recorded as working only once the task stream has actually connected.
        repository.serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
        collector.emit(AppResult.Success(PluginNchanStreamEvent.Connected))
    }
}
