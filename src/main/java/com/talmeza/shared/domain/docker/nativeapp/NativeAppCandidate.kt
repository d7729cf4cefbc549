/*
 * Pairs a catalog id with its launch capability and availability state.
 */
package com.talmeza.shared.domain.docker.nativeapp

data class NativeAppCandidate(
    val catalogId: String,
    val capability: NativeAppLaunchCapability,
    val availability: NativeAppAvailability
)
