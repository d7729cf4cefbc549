package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialWriteResult
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FileManagerRepositoryImplTest {
    @Test
    fun aTextFileOverTheEditorLimitIsRefusedRatherThanCut() = runBlocking {
        val http = UnraidHttpClient(HttpClient(MockEngine { respond(ByteArray(2 * 1024 * 1024 + 1) { 'a'.code.toByte() }) }))
        val repository = FileManagerRepositoryImpl(
            serverRepository = FakeServerRepository(ServerProfile(id = "s1", nodeId = "n1", name = "Tower", localBaseUrl = "http://nas.local")),
            serverBaseUrlResolver = ServerBaseUrlResolver(MemorySettings(), http),
            webGuiCredentialRepository = object : WebGuiCredentialRepository {
                override suspend fun access(serverId: String) = WebGuiCredentialAccess.Ready(WebGuiCredential("session=1", ""))
                override suspend fun save(serverId: String, credential: WebGuiCredential): WebGuiCredentialWriteResult =
                    throw UnsupportedOperationException()
                override suspend fun markExpired(serverId: String) = Unit
                override suspend fun delete(serverId: String) = Unit
            },
            unraidHttpClient = http,
        )
        val result = repository.readTextFile("/mnt/user/media/big.txt")
        assertEquals(413, ((result as AppResult.Error).error as AppError.ApiError).code)
    }
}
