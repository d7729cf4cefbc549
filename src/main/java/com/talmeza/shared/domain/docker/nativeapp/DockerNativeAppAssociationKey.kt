/*
 * Serializable key identifying a native-app preference by profile, image repository and container
 * name.
 */
package com.talmeza.shared.domain.docker.nativeapp

import kotlinx.serialization.Serializable

@Serializable
data class DockerNativeAppAssociationKey(
    val profileId: String,
    val imageRepository: String,
    val containerName: String,
)
