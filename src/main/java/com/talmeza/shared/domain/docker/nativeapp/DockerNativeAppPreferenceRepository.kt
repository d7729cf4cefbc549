/*
 * Stores default-app preferences as an observable flow, with calls to set a default, clear one
 * key, or clear a whole profile.
 */
package com.talmeza.shared.domain.docker.nativeapp

import kotlinx.coroutines.flow.Flow

interface DockerNativeAppPreferenceRepository {
    val preferences: Flow<List<DockerNativeAppPreference>>

    suspend fun setDefault(preference: DockerNativeAppPreference)

    suspend fun clear(associationKey: DockerNativeAppAssociationKey)

    suspend fun clearProfile(profileId: String)
}
