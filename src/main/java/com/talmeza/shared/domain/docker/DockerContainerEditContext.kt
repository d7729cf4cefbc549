/*
 * Identifies the container being edited; the source template name may be null.
 */
package com.talmeza.shared.domain.docker

data class DockerContainerEditContext(
    val originalContainerId: String,
    val existingContainerName: String,
    val sourceTemplateName: String? = null,
)
