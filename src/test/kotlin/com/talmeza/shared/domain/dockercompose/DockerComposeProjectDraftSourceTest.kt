package com.talmeza.shared.domain.dockercompose

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rule behind "Create stack": a name, and for an existing source an absolute folder or an absolute .yml/.yaml file. */
class DockerComposeProjectDraftSourceTest {
    private fun draft(name: String, mode: DockerComposeProjectSourceMode = DockerComposeProjectSourceMode.NEW_DEFAULT, dir: String = "", yaml: String = "") =
        DockerComposeProjectDraft("p", name, sourceMode = mode, existingDirectoryPath = dir, existingYamlPath = yaml)

    @Test
    fun aStackNeedsANameAndAnAbsoluteSource() {
        assertTrue(draft("web").hasValidSource())
        assertFalse(draft("  ").normalizedForSubmit().hasValidSource())
        assertTrue(draft("web", DockerComposeProjectSourceMode.EXISTING_DIRECTORY, dir = " /mnt/user/web ").hasValidSource())
        assertFalse(draft("web", DockerComposeProjectSourceMode.EXISTING_DIRECTORY, dir = "mnt/user/web").hasValidSource())
        assertTrue(draft("web", DockerComposeProjectSourceMode.EXISTING_YAML, yaml = "/mnt/user/web/compose.YAML").hasValidSource())
        assertFalse(draft("web", DockerComposeProjectSourceMode.EXISTING_YAML, yaml = "/mnt/user/web/compose.txt").hasValidSource())
    }
}
