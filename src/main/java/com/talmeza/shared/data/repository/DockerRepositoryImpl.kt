package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json

class DockerRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true }
) : DockerRepository {

    private companion object {
        /**
         * One space-separated GraphQL selection set; the three field lists differ only in which
         * fields they leave out.
         */
        const val DOCKER_CONTAINER_FIELDS =
            "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl isUpdateAvailable isRebuildReady"
        const val DOCKER_CONTAINER_FIELDS_NO_UPDATE_STATUS =
            "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"
        const val DOCKER_CONTAINER_FIELDS_WITHOUT_WEB_UI =
            "id names image imageId command created state status hostConfig { networkMode } labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"
        /**
         * A complete JSON request body with the GraphQL query embedded as a string, so inner
         * quotes stay escaped; it returns only name and updateStatus per container.
         */
        const val DOCKER_UPDATE_STATUSES_QUERY_BODY =
            "{\"query\":\"query DockerUpdateStatuses { docker { containerUpdateStatuses { name updateStatus } } }\"}"
        const val REMOVE_CONTAINER_MUTATION_NAME = "removeContainer"
        /**
         * The code and message travel together to report a container removal that went
         * unconfirmed.
         */
        const val REMOVE_CONTAINER_NOT_CONFIRMED_CODE = 409
        const val REMOVE_CONTAINER_NOT_CONFIRMED_MESSAGE = "Docker container removal was not confirmed."

        // Icon data URLs shared by all instances; access goes through dockerIconCacheMutex.
        val dockerIconCacheMutex = Mutex()
        val dockerIconDataUrlCache = LinkedHashMap<String, String>()

        /**
         * The skip-cache flag is passed as true here; the no-skip-cache variant below asks for the
         * same fields without it.
         */
        val DOCKER_QUERY_BODY = buildDockerQueryBody("DockerSummary", DOCKER_CONTAINER_FIELDS, true)
        val DOCKER_QUERY_BODY_NO_SKIP_CACHE = buildDockerQueryBody("DockerSummaryNoSkipCache", DOCKER_CONTAINER_FIELDS)
        /**
         * Same selection as the full field list minus isUpdateAvailable and isRebuildReady, so it
         * can serve as a fallback query that never requests update status.
         */
        val DOCKER_QUERY_BODY_NO_UPDATE_STATUS =
            buildDockerQueryBody("DockerSummaryNoUpdateStatus", DOCKER_CONTAINER_FIELDS_NO_UPDATE_STATUS, true)
        /**
         * Drops webUiUrl as well as the update-status fields; every other field matches the
         * no-update-status list.
         */
        val DOCKER_QUERY_BODY_WITHOUT_WEB_UI =
            buildDockerQueryBody("DockerSummaryWithoutWebUi", DOCKER_CONTAINER_FIELDS_WITHOUT_WEB_UI, true)
    }
}
