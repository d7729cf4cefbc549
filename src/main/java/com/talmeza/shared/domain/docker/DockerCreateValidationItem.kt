package com.talmeza.shared.domain.docker

/**
 * A null fieldId means the item is not tied to a single field.
 */
data class DockerCreateValidationItem(
    val code: DockerCreateValidationCode,
    val level: DockerCreateValidationLevel,
    val fieldId: String? = null,
    val detail: String = "",
)
