/*
 * Models a profile choice as one of two fixed cases or a list of names.
 */
package com.talmeza.shared.domain.dockercompose

sealed interface DockerComposeProfileSelection {
    data object Default : DockerComposeProfileSelection
    data object All : DockerComposeProfileSelection
    data class Named(val profiles: List<String>) : DockerComposeProfileSelection
}
