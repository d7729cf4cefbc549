/*
 * Turns GraphQL subscription events for one plugin install operation into results for a downstream
 * collector. A Connected event sets the shared connected flag and records the base URL as working
 * for the server profile. Next payloads are parsed, checked against the expected operation id and
 * forwarded as successes. Error events are forwarded as an error, and then a throw ends
 * collection.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginInstallUpdate
import com.talmeza.shared.network.graphql.GraphQlSubscriptionEvent
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonNull

internal class InstallOperationEventCollector(
    private val connected: AtomicReference<Boolean?>,
    private val repository: PluginRepositoryImpl,
    private val credentials: PluginRequestCredentials,
    private val baseUrl: String,
    private val operationId: String,
    private val collector: FlowCollector<AppResult<PluginInstallUpdate>>,
) : FlowCollector<GraphQlSubscriptionEvent> {
    override suspend fun emit(value: GraphQlSubscriptionEvent) {
        when (value) {
            GraphQlSubscriptionEvent.Connected -> {
                connected.set(true)
                repository.serverBaseUrlResolver.recordSuccessfulBaseUrl(credentials.serverProfile.id, baseUrl)
            }

            // Completed sends nothing to the downstream collector.
            GraphQlSubscriptionEvent.Completed -> Unit
            is GraphQlSubscriptionEvent.Error -> {
                // A missing payload is mapped as JsonNull, so the error still reaches the
                // collector.
                collector.emit(AppResult.Error(mapSubscriptionError(value.payload ?: JsonNull)))
                // An error event ends the subscription after being reported.
                throw PluginSubscriptionTerminalException()
            }

            is GraphQlSubscriptionEvent.Next -> {
                val update = repository.parseSubscriptionPayload(value.payload).let { payload ->
                    if (payload.operationId != operationId) {
                        throw PluginPayloadException("Plugin operation id does not match.")
                    }
                    payload.toDomain()
                }
                collector.emit(AppResult.Success(update))
            }
        }
    }
}
