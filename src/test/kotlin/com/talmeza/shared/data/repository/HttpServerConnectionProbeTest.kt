package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.network.client.UnraidTextResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class HttpServerConnectionProbeTest {
    private fun classify(status: Int, contentType: String?, body: String) =
        classifyServerConnectionResponse(UnraidTextResponse(status, contentType, "https://nas.local/graphql", body))

    @Test
    fun classifiesAuthErrorsAndNonApiAnswers() {
        // An authentication error still proves the GraphQL endpoint exists.
        assertEquals(
            ServerConnectionCheckResult.Passed,
            classify(200, "application/json", """{"errors":[{"message":"Unauthorized: missing API key"}]}"""),
        )
        assertEquals(ServerConnectionCheckResult.NotUnraid, classify(200, "application/json", """{"ok":true}"""))
        assertEquals(ServerConnectionCheckResult.ApiUnavailable, classify(200, "text/html", "<html>login</html>"))
        assertEquals(ServerConnectionCheckResult.ApiUnavailable, classify(502, null, "bad gateway"))
    }
}
