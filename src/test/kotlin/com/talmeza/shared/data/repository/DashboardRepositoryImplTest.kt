package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DashboardRepositoryImplTest {
    private val profile = ServerProfile(id = "s1", nodeId = "n1", name = "Tower", localBaseUrl = "https://nas.local")
    private val graphQlBodies = mutableListOf<String>()

    private fun repository(answer: (String) -> String): DashboardRepositoryImpl {
        val http = UnraidHttpClient(
            HttpClient(
                MockEngine { request ->
                    if (request.url.encodedPath.endsWith("/graphql")) {
                        val body = request.body.toByteArray().decodeToString()
                        graphQlBodies += body
                        respond(answer(body), headers = headersOf(HttpHeaders.ContentType, "application/json"))
                    } else {
                        respond("", HttpStatusCode.NotFound)
                    }
                },
            ),
        )
        return DashboardRepositoryImpl(
            serverRepository = FakeServerRepository(profile),
            apiKeyStore = FakeApiKeyStore,
            serverBaseUrlResolver = ServerBaseUrlResolver(MemorySettings(), http),
            unraidHttpClient = http,
        )
    }

    @Test
    fun summaryQueryAsksOnlyForTheFieldsOfTheSelectedCards() {
        val cpuOnly = DashboardRepositoryImpl.dashboardQueryBody(setOf(DashboardCard.CPU), DashboardQueryOptions.Full)
        assertTrue("cpu { percentTotal cpus { percentTotal } }" in cpuOnly)
        assertFalse("array {" in cpuOnly)
        assertFalse("display" in cpuOnly)

        val withoutCores = DashboardRepositoryImpl.dashboardQueryBody(
            setOf(DashboardCard.CPU),
            DashboardQueryOptions.Full.copy(includeCpuCoreMetrics = false),
        )
        assertFalse("cpus" in withoutCores)

        val system = DashboardRepositoryImpl.dashboardQueryBody(setOf(DashboardCard.SYSTEM), DashboardQueryOptions.Full)
        assertTrue("display { case { icon error } }" in system)
        assertTrue("notifications { overview { unread { total } } }" in system)
        assertTrue("array { state" in system)
    }

    @Test
    fun unsupportedSchemaFieldIsDroppedAndTheQueryRetried() = runBlocking {
        val repo = repository { body ->
            if ("display" in body) {
                """{"errors":[{"message":"Cannot query field \"display\" on type \"Info\"."}]}"""
            } else {
                """{"data":{"info":{"os":{"hostname":"tower"}},"notifications":{"overview":{"unread":{"total":3}}}}}"""
            }
        }
        val result = repo.getDashboardSummary(setOf(DashboardCard.SYSTEM))
        val summary = (result as AppResult.Success).data
        assertEquals("tower", summary.hostname)
        assertEquals(3, summary.unreadNotificationCount)
        assertEquals(2, graphQlBodies.size)
        assertFalse("display" in graphQlBodies[1])
    }

    @Test
    fun unauthorizedGraphQlErrorEndsTheLoad() = runBlocking {
        val repo = repository { """{"errors":[{"message":"Unauthorized"}]}""" }
        assertEquals(AppResult.Error(AppError.Unauthorized), repo.getDashboardSummary(setOf(DashboardCard.CPU)))
        assertEquals(1, graphQlBodies.size)
    }
}
