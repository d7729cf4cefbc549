package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** A created stack is opened by the folder and name the addStack reply gives: both must be there. */
class DockerComposeSettingsParserTest {
    private val parser = DockerComposeSettingsParser(Json)

    @Test
    fun createReplyNeedsTheProjectFolderAndItsName() {
        assertEquals(
            DockerComposeSettingsPayload.Success(DockerComposeCreateProjectPayload("media", "Media")),
            parser.parseCreateProject("""{"result":"Success","project":"media","projectName":" Media "}"""),
        )
        assertEquals(DockerComposeSettingsPayload.Invalid, parser.parseCreateProject("""{"result":"success","project":"media"}"""))
        assertEquals(DockerComposeSettingsPayload.Error("Name is required"), parser.parseCreateProject("""{"result":"error","message":"Name is required"}"""))
    }
}
