/*
 * Describes one configurable container setting; rawType defaults to the typed value's wireValue,
 * but a caller may pass a different raw string.
 */
package com.talmeza.shared.domain.docker

data class DockerContainerConfiguration(
    val id: String,
    val name: String,
    val target: String,
    val defaultValue: String,
    val mode: String,
    val description: String,
    val type: DockerConfigurationType,
    val rawType: String = type.wireValue,
    val display: String = "always",
    val required: Boolean = false,
    val masked: Boolean = false,
    val value: String,
)
