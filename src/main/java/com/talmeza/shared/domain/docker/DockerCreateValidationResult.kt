/*
 * Bundles create-time validation items; canCreate is true only when none has ERROR level, so an
 * empty list allows creation.
 */
package com.talmeza.shared.domain.docker

data class DockerCreateValidationResult(
    val items: List<DockerCreateValidationItem>,
) {
    val canCreate: Boolean
        get() = items.none { it.level == DockerCreateValidationLevel.ERROR }
}
