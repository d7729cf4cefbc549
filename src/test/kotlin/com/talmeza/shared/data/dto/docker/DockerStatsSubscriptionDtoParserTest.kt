package com.talmeza.shared.data.dto.docker

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.data.repository.mapGraphQlSubscriptionError
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DockerStatsSubscriptionDtoParserTest {
    private fun parse(text: String) = DockerStatsSubscriptionDtoParser.parse(Json.parseToJsonElement(text))

    @Test
    fun readsArraysAndSingleObjectsAndSkipsItemsWithoutId() {
        val stats = parse(
            """{"data":{"dockerContainerStats":[
                {"id":"a","cpuPercent":1.5,"memUsage":" 10MiB / 1GiB ","memPercent":"2.5","netIO":"1kB / 2kB","blockIO":""},
                {"cpuPercent":3.0},
                "junk"
            ]}}""",
        )
        assertEquals(
            listOf(DockerContainerStatsDto("a", 1.5, "10MiB / 1GiB", 2.5, "1kB / 2kB", null)),
            stats,
        )
        assertEquals(listOf("b"), parse("""{"data":{"dockerContainerStats":{"id":"b"}}}""").map { it.id })
        assertEquals(emptyList<DockerContainerStatsDto>(), parse("""{"data":{"dockerContainerStats":[]}}"""))
    }

    @Test
    fun jsonNullFieldsReadAsMissing() {
        val stats = parse("""{"data":{"dockerContainerStats":[{"id":null},{"id":"a","memUsage":null,"netIO":null,"blockIO":null}]}}""")
        assertEquals(listOf(DockerContainerStatsDto("a", null, null, null, null, null)), stats)
    }

    @Test
    fun malformedPayloadsThrow() {
        listOf(
            """{"data":null}""",
            """{"data":{"dockerContainerStats":null}}""",
            """{"data":{"dockerContainerStats":[{"cpuPercent":1}]}}""",
        ).forEach { text ->
            assertTrue(text, runCatching { parse(text) }.exceptionOrNull() is DockerStatsPayloadException)
        }
    }

    @Test
    fun subscriptionErrorsMapToAppErrors() {
        fun map(text: String) = mapGraphQlSubscriptionError(Json.parseToJsonElement(text))
        assertEquals(
            AppError.UnsupportedServerVersion,
            map("""[{"message":"Cannot query field \"dockerContainerStats\" on type \"Subscription\". Unauthorized"}]"""),
        )
        assertEquals(AppError.Unauthorized, map("""[{"message":"Forbidden resource"}]"""))
        assertEquals(AppError.ApiError(400, "boom"), map("""{"errors":[{"message":"boom"}]}"""))
    }
}
