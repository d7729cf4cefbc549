/*
 * Streams install progress for one plugin operation into a FlowCollector. It first emits Loading,
 * then checks the operation id, credentials and API key, and then subscribes over a GraphQL
 * websocket on each resolved base URL in turn. Each subscription's events go to
 * InstallOperationEventCollector, which receives a per-URL AtomicReference flag that the retry
 * loop reads after a failure. Terminal, payload, GraphQL and serialization failures end the flow
 * at once, and other failures move on to the next URL only while that flag is not true.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginInstallUpdate
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.graphql.graphQlWebSocketUrl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

internal class InstallOperationFlow(
    private val operationId: String,
    private val repository: PluginRepositoryImpl,
) {
    suspend fun invoke(
        collector: FlowCollector<AppResult<PluginInstallUpdate>>,
    ) {
        // Fallback text handed to toAppError for failures that have no specific error type.
        val failedMessage = "Plugin install subscription failed."
        collector.emit(AppResult.Loading)
        // A blank id is rejected as a ParseError before any credential lookup or network work.
        if (operationId.isBlank()) {
            collector.emit(AppResult.Error(AppError.ParseError))
            return
        }
        val credentials = repository.resolveCredentials()
        if (credentials == null) {
            collector.emit(AppResult.Error(AppError.ActiveServerNotFound))
            return
        }
        val apiKey = credentials.apiKey
        if (apiKey == null) {
            collector.emit(AppResult.Error(AppError.Unauthorized))
            return
        }
        val baseUrls = repository.serverBaseUrlResolver.resolveGraphQlBaseUrls(credentials.serverProfile)
        if (baseUrls.isEmpty()) {
            collector.emit(AppResult.Error(AppError.ActiveServerNotFound))
            return
        }
        var lastConnectionError: Throwable? = null
        for ((index, baseUrl) in baseUrls.withIndex()) {
            // A new flag for each URL, so a connection made on an earlier URL does not affect
            // later ones.
            val connected = AtomicReference<Boolean?>(false)
            try {
                repository.graphQlSubscriptionClient.subscribe(
                    graphQlWebSocketUrl(baseUrl),
                    credentials.serverProfile.tlsPolicy,
                    apiKey,
                    "plugin-install-updates",
                    repository.buildInstallUpdatesSubscription(operationId),
                ).collect(
                    InstallOperationEventCollector(
                        connected = connected,
                        repository = repository,
                        credentials = credentials,
                        baseUrl = baseUrl,
                        operationId = operationId,
                        collector = collector,
                    ),
                )
                // When the subscription completes normally, the operation is finished and no later
                // URLs are tried.
                return
            } catch (error: CancellationException) {
                // Rethrown so that coroutine cancellation is not turned into an error result by
                // the Throwable catch below.
                throw error
            } catch (error: PluginSubscriptionTerminalException) {
                // The operation has already reached its end, so the flow stops without emitting
                // anything more.
                return
            } catch (error: PluginPayloadException) {
                collector.emit(AppResult.Error(AppError.ParseError))
                return
            } catch (error: PluginGraphQlSubscriptionException) {
                collector.emit(AppResult.Error(error.error))
                return
            } catch (error: SerializationException) {
                collector.emit(AppResult.Error(AppError.ParseError))
                return
            } catch (error: Throwable) {
                // With two URLs, a failure on the first before the flag becomes true goes on to
                // the second. A failure on the second URL, or on the first after connecting, emits
                // the error and stops.
                lastConnectionError = error
                // Fall back to the next base URL only while no connection was established.
                if (connected.get() == true || index == baseUrls.lastIndex) {
                    collector.emit(AppResult.Error(error.toAppError(failedMessage)))
                    return
                }
            }
        }
        collector.emit(
            AppResult.Error(
                lastConnectionError?.toAppError(failedMessage)
                    ?: AppError.NetworkUnavailable,
            ),
        )
    }
}
