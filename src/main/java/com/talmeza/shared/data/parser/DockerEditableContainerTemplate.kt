/*
 * Pairs a container name with the path of its editable template.
 */
package com.talmeza.shared.data.parser

data class DockerEditableContainerTemplate(
    val containerName: String,
    val templatePath: String,
)
