package com.talmeza.shared.domain.dockercompose

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DockerComposeProfileSelectionsTest {
    @Test
    fun namedProfilesAreTrimmedDedupedAndEmptyMeansDefault() {
        assertEquals(
            DockerComposeProfileSelection.Named(listOf("db", "web")),
            DockerComposeProfileSelection.Named(listOf(" db", "web ", "", "db")).normalized(),
        )
        assertEquals(
            DockerComposeProfileSelection.Default,
            DockerComposeProfileSelection.Named(listOf(" ", "")).normalized(),
        )
    }

    @Test
    fun profileRemovedFromProjectIsRejected() {
        val available = listOf("db", "web")
        assertEquals(
            DockerComposeProfileSelection.Named(listOf("web")),
            DockerComposeProfileSelection.Named(listOf(" web")).resolveAgainstAvailableProfiles(available),
        )
        assertNull(DockerComposeProfileSelection.Named(listOf("cache")).resolveAgainstAvailableProfiles(available))
        assertEquals(
            DockerComposeProfileSelection.All,
            DockerComposeProfileSelection.All.resolveAgainstAvailableProfiles(emptyList()),
        )
    }

    @Test
    fun wireValueIsEmptyForDefaultStarForAllAndCommaListForNamed() {
        assertEquals("", DockerComposeProfileSelection.Default.toWireValue())
        assertEquals("*", DockerComposeProfileSelection.All.toWireValue())
        assertEquals("db,web", DockerComposeProfileSelection.Named(listOf("db", " web")).toWireValue())
    }
}
