/*
 * Pairs a template kind with a name; path defaults to empty.
 */
package com.talmeza.shared.domain.docker

data class DockerTemplateReference(
    val kind: DockerTemplateKind,
    val name: String,
    val path: String = "",
)
