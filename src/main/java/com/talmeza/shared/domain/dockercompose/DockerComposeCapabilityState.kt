/*
 * Lists the compose capability states that a profile can be reported in.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeCapabilityState {
    AVAILABLE,
    NOT_INSTALLED,
    LEGACY_PLUGIN,
    ARRAY_STOPPED,
    UNAVAILABLE,
}
