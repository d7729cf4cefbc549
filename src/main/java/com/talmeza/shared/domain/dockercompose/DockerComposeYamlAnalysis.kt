/*
 * Collects one YAML check's validity and diagnostics, plus the service and profile names it found.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeYamlAnalysis(
    val isValid: Boolean,
    val diagnostics: List<DockerComposeYamlDiagnostic>,
    val serviceNames: List<String>,
    val profileNames: List<String>,
)
