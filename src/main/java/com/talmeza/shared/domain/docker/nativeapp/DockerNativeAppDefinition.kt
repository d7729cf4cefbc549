/*
 * Ties one catalog app to the normalized image repositories it can open, plus its launch details.
 */
package com.talmeza.shared.domain.docker.nativeapp

data class DockerNativeAppDefinition(
    val catalogId: String,
    val imageRepositories: Set<String>,
    val capability: NativeAppLaunchCapability,
    val launchStrategy: NativeAppLaunchStrategy,
)
