/*
 * Marks a compose task's ownership as either LOCAL or EXTERNAL.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeTaskOwnership {
    LOCAL,
    EXTERNAL,
}
