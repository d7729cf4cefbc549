/*
 * Builds the web GUI address for updating one Docker container, then follows that update as a
 * stream of progress events. `resolve` checks the stored web GUI credential, the server profile
 * and a base URL in turn, and fails with a reason at the first one missing. Otherwise it returns a
 * `Success` holding the URL, session cookie, CSRF token and TLS policy. `stream` takes only that
 * `Success`, so `resolve` must succeed first. It opens the HTTP stream, feeds each chunk to a new
 * parser and passes every parsed event to `onEvent`.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.data.parser.DockerUpdateWebGuiStreamParser
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.expireWebGuiCredentialIfUnauthorized
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import java.util.concurrent.CancellationException

internal class DefaultDockerUpdateWebGuiResolver(
    private val serverRepository: ServerRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val unraidHttpClient: UnraidHttpClient,
    override val usesNativeStream: Boolean,
) : DockerUpdateWebGuiResolver {
    override suspend fun resolve(serverId: String, container: DockerContainerSummary): DockerUpdateWebGuiResult {
        val access = webGuiCredentialRepository.access(serverId)
        // Any credential state other than `Ready` ends here with `SessionRequired`, before the
        // server profile is looked up.
        if (access !is WebGuiCredentialAccess.Ready) {
            return DockerUpdateWebGuiResult.Failure(DockerUpdateWebGuiFailureReason.SessionRequired)
        }
        val credential = access.credential
        val server = serverRepository.getServerProfile(serverId)
            ?: return DockerUpdateWebGuiResult.Failure(DockerUpdateWebGuiFailureReason.ConnectionUnavailable)
        val baseUrl = serverBaseUrlResolver.resolveGraphQlBaseUrls(server).firstOrNull()?.trimEnd('/')
            ?: return DockerUpdateWebGuiResult.Failure(DockerUpdateWebGuiFailureReason.ConnectionUnavailable)
        // A name that is empty after trimming, such as "  ", gives `UnsupportedContainer`.
        val name = container.name.trim()
        if (name.isBlank()) return DockerUpdateWebGuiResult.Failure(DockerUpdateWebGuiFailureReason.UnsupportedContainer)
        return DockerUpdateWebGuiResult.Success(
            profileId = serverId,
            url = buildDockerUpdateWebGuiUrl(baseUrl, name),
            cookieBaseUrl = baseUrl,
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            tlsPolicy = server.tlsPolicy,
        )
    }

    override suspend fun stream(
        result: DockerUpdateWebGuiResult.Success,
        onEvent: suspend (DockerUpdateStreamEvent) -> Unit,
    ) {
        val parser = DockerUpdateWebGuiStreamParser()
        // Set by a `Completed` event from either `consume` or `finish`. It decides whether a
        // stream that ended normally is reported as failed.
        var completed = false
        try {
            unraidHttpClient.getStream(
                url = result.url,
                sessionCookie = result.sessionCookie,
                sessionCsrfToken = result.sessionCsrfToken,
                tlsPolicy = result.tlsPolicy,
                onConnected = {
                    onEvent(DockerUpdateStreamEvent.Connected)
                },
                onChunk = { chunk ->
                    parser.consume(chunk).forEach { event ->
                        if (event == DockerUpdateStreamEvent.Completed) completed = true
                        onEvent(event)
                    }
                },
            )
            // Events from `finish` after the stream returns pass through the same completion check
            // and forwarding as chunk events.
            parser.finish().forEach { event ->
                if (event == DockerUpdateStreamEvent.Completed) completed = true
                onEvent(event)
            }
            // The stream ended without reporting completion.
            if (!completed) onEvent(DockerUpdateStreamEvent.Failed(AppError.NetworkUnavailable))
        } catch (error: CancellationException) {
            // Rethrown so that cancelling the coroutine is not reported to `onEvent` as a failure.
            throw error
        } catch (error: UnraidHttpStatusException) {
            // An HTTP status error may expire the stored credential when it signals unauthorized,
            // before the mapped error is sent.
            expireWebGuiCredentialIfUnauthorized(result.profileId, error.statusCode, webGuiCredentialRepository)
            onEvent(DockerUpdateStreamEvent.Failed(error.toAppError()))
        } catch (_: Throwable) {
            // Any other error reaches the caller as `NetworkUnavailable` rather than being thrown.
            onEvent(DockerUpdateStreamEvent.Failed(AppError.NetworkUnavailable))
        }
    }
}
