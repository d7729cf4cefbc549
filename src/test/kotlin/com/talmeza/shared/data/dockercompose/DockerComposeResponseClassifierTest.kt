package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.network.client.UnraidTextResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class DockerComposeResponseClassifierTest {
    private fun response(status: Int, body: String = "{}", url: String = "https://tower/plugins/compose.manager/include/Exec.php") =
        UnraidTextResponse(statusCode = status, contentType = "text/html", effectiveUrl = url, body = body)

    @Test
    fun loginRedirectsAndAuthStatusesAreRejectedAuthentication() {
        assertEquals(DockerComposeResponseClassification.AuthenticationRejected, classifyDockerComposeResponse(response(403)))
        assertEquals(
            DockerComposeResponseClassification.AuthenticationRejected,
            classifyDockerComposeResponse(response(200, url = "https://tower/login")),
        )
        assertEquals(
            DockerComposeResponseClassification.AuthenticationRejected,
            classifyDockerComposeResponse(response(200, body = """<form method="post" action="/login">""")),
        )
    }

    @Test
    fun missingEndpointOtherFailuresAndPayloadsAreSeparated() {
        assertEquals(DockerComposeResponseClassification.EndpointMissing, classifyDockerComposeResponse(response(404)))
        assertEquals(DockerComposeResponseClassification.Unavailable(502), classifyDockerComposeResponse(response(502)))
        assertEquals(
            DockerComposeResponseClassification.Payload("""{"result":"success"}"""),
            classifyDockerComposeResponse(response(200, body = """{"result":"success"}""")),
        )
    }
}
