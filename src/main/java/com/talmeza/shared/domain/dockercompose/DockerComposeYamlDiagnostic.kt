/*
 * Describes one finding about compose YAML: its severity, a message, and an optional line and
 * column.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeYamlDiagnostic(
    val severity: DockerComposeYamlDiagnosticSeverity,
    val message: String,
    val line: Int? = null,
    val column: Int? = null
)
