package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialWriteResult
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.storage.SettingsStorage
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.client.engine.mock.toByteArray
import io.ktor.http.headersOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DockerRepositoryImplTest {
    private val profile = ServerProfile(id = "s1", nodeId = "n1", name = "Tower", localBaseUrl = "https://nas.local")
    private val sentBodies = mutableListOf<String>()

    private fun repository(answer: (String) -> String): DockerRepositoryImpl {
        val http = UnraidHttpClient(
            HttpClient(
                MockEngine { request ->
                    val body = request.body.toByteArray().decodeToString()
                    sentBodies += body
                    respond(answer(body), headers = headersOf(HttpHeaders.ContentType, "application/json"))
                },
            ),
        )
        return DockerRepositoryImpl(
            serverRepository = FakeServerRepository(profile),
            apiKeyStore = FakeApiKeyStore,
            webGuiCredentialRepository = NoWebGuiCredentials,
            serverBaseUrlResolver = ServerBaseUrlResolver(MemorySettings(), http),
            unraidHttpClient = http,
        )
    }

    @Test
    fun rejectedSkipCacheArgumentIsRetriedWithoutIt() = runBlocking {
        val repo = repository { body ->
            if ("skipCache" in body) {
                """{"errors":[{"message":"Unknown argument \"skipCache\" on field \"Docker.containers\"."}]}"""
            } else {
                """{"data":{"docker":{"containers":[{"id":"c1","names":["/plex"],"image":"plexinc/pms-docker","state":"RUNNING","status":"Up"}]}}}"""
            }
        }
        val result = repo.getDockerSummary()
        assertEquals(2, sentBodies.size)
        assertTrue("skipCache" in sentBodies[0])
        assertFalse("skipCache" in sentBodies[1])
        val summary = (result as AppResult.Success).data
        assertEquals(listOf("c1"), summary.containers.map { it.id })
        assertEquals(1, summary.runningCount)
    }

    @Test
    fun unauthorizedGraphQlErrorIsNotRetried() = runBlocking {
        val repo = repository { """{"errors":[{"message":"Unauthorized: invalid API key"}]}""" }
        assertEquals(AppResult.Error(AppError.Unauthorized), repo.getDockerSummary())
        assertEquals(1, sentBodies.size)
    }
}

internal class FakeServerRepository(private val profile: ServerProfile) : ServerRepository {
    override val serverProfiles: Flow<List<ServerProfile>> = flowOf(listOf(profile))
    override suspend fun getServerProfiles(): List<ServerProfile> = listOf(profile)
    override suspend fun getServerProfile(serverId: String): ServerProfile? = profile.takeIf { it.id == serverId }
    override suspend fun upsertServerProfile(profile: ServerProfile) = Unit
    override suspend fun setActiveServer(serverId: String?) = Unit
    override suspend fun deleteServerProfile(serverId: String) = Unit
    override val activeServerId: Flow<String?> = flowOf(profile.id)
    override suspend fun getActiveServerId(): String? = profile.id
}

internal object FakeApiKeyStore : ApiKeyStore {
    override suspend fun saveApiKey(serverId: String, apiKey: String) = Unit
    override suspend fun getApiKey(serverId: String): String? = "key"
    override suspend fun removeApiKey(serverId: String) = Unit
}

internal object NoWebGuiCredentials : WebGuiCredentialRepository {
    override suspend fun access(serverId: String): WebGuiCredentialAccess = WebGuiCredentialAccess.ApiKeyRequired
    override suspend fun save(serverId: String, credential: WebGuiCredential): WebGuiCredentialWriteResult =
        throw UnsupportedOperationException()
    override suspend fun markExpired(serverId: String) = Unit
    override suspend fun delete(serverId: String) = Unit
}

internal class MemorySettings : SettingsStorage {
    private val values = mutableMapOf<String, Any>()
    override fun putString(key: String, value: String) { values[key] = value }
    override fun getString(key: String, default: String): String = values[key] as? String ?: default
    override fun putBoolean(key: String, value: Boolean) { values[key] = value }
    override fun getBoolean(key: String, default: Boolean): Boolean = values[key] as? Boolean ?: default
    override fun remove(key: String) { values.remove(key) }
}
