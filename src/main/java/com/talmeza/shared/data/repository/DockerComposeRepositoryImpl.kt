package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.data.dockercompose.DockerComposeOperationParser
import com.talmeza.shared.data.dockercompose.DockerComposeOverviewParser
import com.talmeza.shared.data.dockercompose.DockerComposeResourceParser
import com.talmeza.shared.data.dockercompose.DockerComposeServiceParser
import com.talmeza.shared.data.dockercompose.DockerComposeSettingsParser
import com.talmeza.shared.data.dockercompose.DockerComposeTaskParser
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Repository for compose projects, combining server profiles, stored credentials and HTTP access.
 */
internal class DockerComposeRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val json: Json = Json { ignoreUnknownKeys = true },
    private val nowMillis: () -> Long = { 0L },
) : DockerComposeRepository {
    // Every parser shares the one Json instance, so its settings (unknown keys ignored by default)
    // apply to all responses alike.
    private val overviewParser = DockerComposeOverviewParser(json)
    private val serviceParser = DockerComposeServiceParser(json)
    private val resourceParser = DockerComposeResourceParser(json)
    private val operationParser = DockerComposeOperationParser(json)
    private val settingsParser = DockerComposeSettingsParser(json)
    private val taskParser = DockerComposeTaskParser(json)
    // A coroutine Mutex sits beside the per-profile thread-count cache; linkedMapOf is not
    // thread-safe, so concurrent coroutines touching it need to take turns.
    private val cpuThreadCountMutex = Mutex()

    // Cached CPU thread counts, keyed by server profile.
    private val cpuThreadCountByProfile: MutableMap<String, Int> = linkedMapOf()

    private companion object {
        const val COMPOSE_MANAGER_PLUGIN = "compose.manager"
        const val COMPOSE_PROJECT_ROOT = "/boot/config/plugins/compose.manager/projects"
        const val DEFAULT_CONSOLE_SHELL = "sh"
        const val INVALID_REQUEST_CODE = 400
        const val GRAPHQL_ERROR_CODE = 400
        const val UNAUTHORIZED_STATUS_CODE = 401
        const val FORBIDDEN_STATUS_CODE = 403
        // -1 lies outside every real HTTP status, so it cannot be mistaken for a server reply.
        const val UNKNOWN_STATUS_CODE = -1
        // An inclusive range, so any status from 200 through 299 counts as success.
        val SUCCESS_STATUS_RANGE = 200..299
        // Request bodies are serialised once into ready-made JSON strings; buildJsonObject handles
        // quoting of the GraphQL text, so the bodies can be reused on every call.
        val INSTALLED_PLUGINS_QUERY_BODY = buildJsonObject {
            put("query", "query InstalledPlugins { installedUnraidPlugins }")
        }.toString()
        val CPU_THREAD_COUNT_QUERY_BODY = buildJsonObject {
            put("query", "query ComposeCpuThreads { info { cpu { threads } } }")
        }.toString()
    }
}
