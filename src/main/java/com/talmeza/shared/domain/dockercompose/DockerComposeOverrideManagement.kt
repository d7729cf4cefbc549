/*
 * Lists the two ways an override can be handled: automatic or manual.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeOverrideManagement {
    AUTOMATIC,
    MANUAL,
}
