/*
 * Adapts raw GraphQL subscription events into DockerStatsEvent values for the flow built in
 * observeStats. A Connected event sets the shared flag, records the base URL that worked and is
 * forwarded. Next payloads are parsed into DockerContainerStats lists. An Error is mapped to a
 * Failed event and then ends collection by throwing DockerStatsTerminalException, which
 * observeStats catches without emitting anything else.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.docker.DockerContainerStats
import com.talmeza.shared.domain.docker.DockerStatsEvent
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.data.dto.docker.DockerStatsSubscriptionDtoParser
import com.talmeza.shared.network.graphql.GraphQlSubscriptionEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonNull
import kotlin.jvm.internal.Ref

internal class ObserveStatsCollector(
    private val connected: Ref.BooleanRef,
    private val repository: DockerStatsRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val baseUrl: String,
    private val downstream: FlowCollector<DockerStatsEvent>,
) : FlowCollector<GraphQlSubscriptionEvent> {
    override suspend fun emit(value: GraphQlSubscriptionEvent) {
        when (value) {
            GraphQlSubscriptionEvent.Connected -> {
                // Set before anything is emitted, so any later failure on this URL is reported
                // instead of falling back to another base URL.
                connected.element = true
                repository.serverBaseUrlResolver.recordSuccessfulBaseUrl(serverProfile.id, baseUrl)
                downstream.emit(DockerStatsEvent.Connected)
            }
            is GraphQlSubscriptionEvent.Next -> {
                // If parsing throws DockerStatsPayloadException, observeStats ends the flow with
                // ParseError.
                val samples = DockerStatsSubscriptionDtoParser.parse(value.payload).map { dto ->
                    DockerContainerStats(
                        dto.id,
                        dto.cpuPercent,
                        dto.memoryUsage,
                        dto.memoryPercent,
                        dto.networkIo,
                        dto.blockIo,
                    )
                }
                downstream.emit(DockerStatsEvent.Samples(samples))
            }
            is GraphQlSubscriptionEvent.Error -> {
                // A missing payload becomes JsonNull, which yields no messages and so maps to the
                // generic ApiError.
                downstream.emit(DockerStatsEvent.Failed(mapGraphQlSubscriptionError(value.payload ?: JsonNull)))
                // An error ends the subscription; the exception stops the upstream collection.
                throw DockerStatsTerminalException()
            }
            GraphQlSubscriptionEvent.Completed -> {
                downstream.emit(DockerStatsEvent.Completed)
            }
        }
    }
}
