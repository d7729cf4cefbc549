/*
 * Lists the four kinds a Docker template reference can carry.
 */
package com.talmeza.shared.domain.docker

enum class DockerTemplateKind {
    BLANK,
    USER,
    DEFAULT,
    EDIT,
}
