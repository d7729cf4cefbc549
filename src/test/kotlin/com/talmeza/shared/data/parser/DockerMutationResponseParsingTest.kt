package com.talmeza.shared.data.parser

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A container mutation's answer is read under the mutation's own name; a removal's flag is true, false or unknown. */
class DockerMutationResponseParsingTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theContainerIsReadUnderTheMutationNameAndErrorsAreKept() {
        val body = """{"data":{"docker":{"stop":{"id":"c1","names":["/plex"],"image":"plex","state":"EXITED"}}}}"""
        assertEquals("EXITED", DockerPayloadParser.parseMutationResponse(json, body, "stop").container?.state)
        assertNull(DockerPayloadParser.parseMutationResponse(json, body, "start").container)
        val failed = DockerPayloadParser.parseMutationResponse(json, """{"errors":[{"message":"Container x not found"}],"data":null}""", "stop")
        assertEquals(listOf("Container x not found"), failed.errors)
        assertNull(failed.container)
    }

    @Test
    fun aRemovalFlagIsOnlyTrueOrFalseWhenTheServerSaysSo() {
        assertEquals(true, DockerPayloadParser.parseBooleanMutationResponse(json, """{"data":{"docker":{"removeContainer":true}}}""", "removeContainer").value)
        assertEquals(false, DockerPayloadParser.parseBooleanMutationResponse(json, """{"data":{"docker":{"removeContainer":false}}}""", "removeContainer").value)
        assertNull(DockerPayloadParser.parseBooleanMutationResponse(json, """{"data":{"docker":{}}}""", "removeContainer").value)
    }
}
