/*
 * Outcome of deleting a compose project, including whether an external path was kept.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeDeleteResult(
    val projectId: String,
    val externalPathRetained: Boolean,
    val message: String? = null,
)
