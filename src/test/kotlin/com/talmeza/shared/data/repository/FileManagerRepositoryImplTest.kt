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
import io.ktor.client.engine.mock.MockRequestHandler
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.respondError
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs in Robolectric's sandbox: the cut stream's exception makes the coroutines library look up android.os.Build. */
@RunWith(RobolectricTestRunner::class)
class FileManagerRepositoryImplTest {
    private fun repository(remoteBaseUrl: String? = null, answer: MockRequestHandler): FileManagerRepositoryImpl {
        val http = UnraidHttpClient(HttpClient(MockEngine(answer)))
        return FileManagerRepositoryImpl(
            serverRepository = FakeServerRepository(
                ServerProfile(id = "s1", nodeId = "n1", name = "Tower", localBaseUrl = "http://nas.local", remoteBaseUrl = remoteBaseUrl),
            ),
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
    }

    @Test
    fun aTextFileOverTheEditorLimitIsRefusedRatherThanCut() = runBlocking {
        val repository = repository { respond(ByteArray(2 * 1024 * 1024 + 1) { 'a'.code.toByte() }) }
        val result = repository.readTextFile("/mnt/user/media/big.txt")
        assertEquals(413, ((result as AppResult.Error).error as AppError.ApiError).code)
    }

    @Test
    fun aStreamCutOnTheFirstAddressIsReadOnceFromTheNext() = runBlocking {
        var fileRequests = 0
        val repository = repository(remoteBaseUrl = "http://nas.remote") { request ->
            when {
                !request.url.encodedPath.endsWith("notes.txt") -> respondError(HttpStatusCode.NotFound)
                fileRequests++ % 2 == 0 -> respond(
                    GlobalScope.writer {
                        channel.writeFully("first ".encodeToByteArray())
                        channel.flush()
                        delay(100)
                        throw IOException("connection reset")
                    }.channel,
                )
                else -> respond("first line")
            }
        }
        val result = repository.readTextFile("/mnt/user/media/notes.txt")
        assertEquals(2, fileRequests)
        assertEquals("first line", (result as AppResult.Success).data.content)
        val cached = ByteArrayOutputStream()
        repository.downloadFile("/mnt/user/media/notes.txt") { cached.write(it) }
        assertEquals("first line", cached.toString())
    }
}
