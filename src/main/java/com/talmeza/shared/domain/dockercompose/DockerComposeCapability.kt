/*
 * Pairs a profile id with its compose capability state and an optional message.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeCapability(
    val profileId: String,
    val state: DockerComposeCapabilityState,
    val message: String? = null,
)
