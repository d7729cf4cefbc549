/*
 * A user's chosen default catalog app for one association key.
 */
package com.talmeza.shared.domain.docker.nativeapp

import kotlinx.serialization.Serializable

@Serializable
data class DockerNativeAppPreference(
    val associationKey: DockerNativeAppAssociationKey,
    val catalogId: String,
)
