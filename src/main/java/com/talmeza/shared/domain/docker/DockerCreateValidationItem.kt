package com.talmeza.shared.domain.docker

/**
 * A null field means the item is not tied to a single field.
 */
data class DockerCreateValidationItem(
    val code: DockerCreateValidationCode,
    val level: DockerCreateValidationLevel,
    val field: String? = null,
    val parameter: String = "",
)
