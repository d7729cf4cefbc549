package com.talmeza.shared.network.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UnraidHttpClientTest {
    private val requestedUrls = mutableListOf<String>()
    private val sentKeys = mutableListOf<String?>()

    private fun client(handler: (String) -> Pair<HttpStatusCode, String?>): UnraidHttpClient =
        UnraidHttpClient(
            HttpClient(
                MockEngine { request ->
                    val url = request.url.toString()
                    requestedUrls += url
                    sentKeys += request.headers["X-API-Key"]
                    val (status, location) = handler(url)
                    respond(
                        content = "body of $url",
                        status = status,
                        headers = location?.let { headersOf(HttpHeaders.Location, it) } ?: headersOf(),
                    )
                },
            ),
        )

    @Test
    fun credentialedRedirectIsFollowedOnTheSameHostOnly() = runBlocking {
        val sameHost = client { url ->
            if (url.endsWith("/old")) HttpStatusCode.Found to "/new" else HttpStatusCode.OK to null
        }
        val followed = sameHost.getTextResponse("https://nas.local/old", apiKey = "secret")
        assertEquals(200, followed.statusCode)
        assertEquals("https://nas.local/new", followed.effectiveUrl)
        assertEquals(listOf("secret", "secret"), sentKeys)

        requestedUrls.clear()
        sentKeys.clear()
        val otherHost = client { HttpStatusCode.Found to "https://evil.example/steal" }
        val stopped = otherHost.getTextResponse("https://nas.local/old", apiKey = "secret")
        assertEquals(302, stopped.statusCode)
        assertEquals(listOf("https://nas.local/old"), requestedUrls)

        requestedUrls.clear()
        assertNull(otherHost.getBytes("https://nas.local/icon.png", apiKey = "secret"))
        assertEquals(listOf("https://nas.local/icon.png"), requestedUrls)
    }

    @Test
    fun checkedTextThrowsStatusAndBytesTurnFailureIntoNull() = runBlocking {
        val failing = client { HttpStatusCode.InternalServerError to null }
        val error = runCatching { failing.getCheckedText("https://nas.local/x") }.exceptionOrNull()
        assertEquals(500, (error as UnraidHttpStatusException).statusCode)
        assertNull(failing.getBytes("https://nas.local/icon.png"))
    }
}

class PostGraphQlFallbackTest {
    private val profile = com.talmeza.shared.domain.server.ServerProfile(
        id = "p1",
        nodeId = "n1",
        name = "Tower",
        localBaseUrl = "http://tower.local",
        remoteBaseUrl = "https://tower.example.com",
    )

    private val requestedUrls = mutableListOf<String>()

    private val client = UnraidHttpClient(
        HttpClient(
            MockEngine { request ->
                val url = request.url.toString()
                requestedUrls += url
                if (url.startsWith("http://tower.local")) {
                    respond("<html>login</html>", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "text/html"))
                } else {
                    respond("""{"data":{"ok":true}}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
                }
            },
        ),
    )

    @Test
    fun queriesFallBackPastALoginPageButMutationsTryOnlyTheFirstAddress() = runBlocking {
        val body = client.postGraphQl(profile, """{"query":"query { ok }"}""")
        assertEquals("""{"data":{"ok":true}}""", body)
        assertEquals(listOf("http://tower.local/graphql", "https://tower.example.com/graphql"), requestedUrls)

        requestedUrls.clear()
        val error = runCatching { client.postGraphQl(profile, """{"query":"mutation { reboot }"}""") }.exceptionOrNull()
        assertEquals(502, (error as UnraidHttpStatusException).statusCode)
        assertEquals(listOf("http://tower.local/graphql"), requestedUrls)
    }
}
