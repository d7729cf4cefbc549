package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeHealthState
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectState
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceState
import org.junit.Assert.assertEquals
import org.junit.Test

class DockerComposeServiceParserTest {
    private val parser = DockerComposeServiceParser()

    @Test
    fun successPayloadBecomesProjectDetail() {
        val body = """
            {"result":"success","projectName":" Web ","startedAt":null,
             "stackState":{"state":"partial","running":1,"total":2},
             "containers":[{"name":"web-1","service":"web","image":"registry:5000/nginx:1.25",
               "state":"running","health":"healthy","ports":["0.0.0.0:8080->80/tcp"],
               "volumes":[{"source":"/mnt/user/web","destination":"/data","type":"bind"}]},
               {"image":"orphan"}]}
        """.trimIndent()

        val detail = (parser.parse("web", body) as DockerComposeServicePayload.Success).detail

        assertEquals("web", detail.projectId)
        assertEquals("Web", detail.projectName)
        assertEquals(DockerComposeProjectState.PARTIAL, detail.state)
        assertEquals(2, detail.totalServices)
        // The entry without name, service or id is dropped.
        val service = detail.services.single()
        assertEquals("web", service.serviceName)
        assertEquals("registry:5000/nginx", service.imageSource)
        assertEquals("1.25", service.imageTag)
        assertEquals(DockerComposeServiceState.RUNNING, service.state)
        assertEquals(DockerComposeHealthState.HEALTHY, service.health)
        assertEquals(8080, service.ports.single().hostPort)
        assertEquals(80, service.ports.single().containerPort)
        assertEquals("/data", service.mounts.single().destination)
    }

    @Test
    fun pluginErrorAndIncompleteBodiesAreKeptApart() {
        assertEquals(
            DockerComposeServicePayload.PluginError("Stack not specified."),
            parser.parse("web", """{"result":"error","message":" Stack not specified. "}"""),
        )
        assertEquals(
            DockerComposeServicePayload.Invalid,
            parser.parse("web", """{"result":"success","containers":[],"stackState":{"state":"started","running":0,"total":0},"startedAt":null}"""),
        )
        assertEquals(DockerComposeServicePayload.Invalid, parser.parse("web", "<html>login</html>"))
    }
}
