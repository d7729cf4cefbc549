/*
 * Lists the two severity levels a compose YAML diagnostic can carry.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeYamlDiagnosticSeverity {
    ERROR,
    WARNING,
}
