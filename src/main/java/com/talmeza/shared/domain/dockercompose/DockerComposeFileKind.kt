/*
 * Tells compose YAML, env and override files apart in a file document.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeFileKind {
    YAML,
    ENV,
    OVERRIDE,
}
