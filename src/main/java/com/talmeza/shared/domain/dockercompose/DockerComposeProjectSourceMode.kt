/*
 * Lists the three source modes a project's settings can take.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeProjectSourceMode {
    NEW_DEFAULT,
    EXISTING_DIRECTORY,
    EXISTING_YAML,
}
