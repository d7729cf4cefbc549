/*
 * Severity of a container-create validation item: passed, warning or error.
 */
package com.talmeza.shared.domain.docker

enum class DockerCreateValidationLevel {
    PASSED,
    WARNING,
    ERROR,
}
