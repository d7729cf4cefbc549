/*
 * Keeps default native app preferences in an in-memory state flow mirrored to settings storage as
 * one JSON list. The list is read once at construction, and each change builds a new list from the
 * current state value. persist then publishes that list to the flow and writes it to storage.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppAssociationKey
import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppPreference
import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppPreferenceRepository
import com.talmeza.shared.storage.SettingsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class SettingsDockerNativeAppPreferenceRepository(
    private val settingsStorage: SettingsStorage,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : DockerNativeAppPreferenceRepository {
    private val serializer = ListSerializer(DockerNativeAppPreference.serializer())
    // load() runs inside this initializer, so serializer must be declared above it, because Kotlin
    // runs property initializers in declaration order.
    private val state = MutableStateFlow(load())

    override val preferences: Flow<List<DockerNativeAppPreference>> = state.asStateFlow()

    override suspend fun setDefault(preference: DockerNativeAppPreference) {
        // Dropping any entry with the same association key before appending keeps at most one
        // preference per key, with the newest one last.
        persist(
            state.value.filterNot { it.associationKey == preference.associationKey } + preference,
        )
    }

    override suspend fun clear(associationKey: DockerNativeAppAssociationKey) {
        persist(state.value.filterNot { it.associationKey == associationKey })
    }

    override suspend fun clearProfile(profileId: String) {
        persist(state.value.filterNot { it.associationKey.profileId == profileId })
    }

    // A missing key decodes the "[]" default to an empty list, and any decode failure also yields
    // an empty list while leaving the stored value untouched.
    private fun load(): List<DockerNativeAppPreference> =
        runCatching {
            json.decodeFromString(
                serializer,
                settingsStorage.getString(SETTINGS_KEY, "[]"),
            )
        }.getOrDefault(emptyList())

    private fun persist(value: List<DockerNativeAppPreference>) {
        state.value = value
        // An empty list removes the key instead of storing "[]", which load reads back as the same
        // empty list.
        if (value.isEmpty()) {
            settingsStorage.remove(SETTINGS_KEY)
        } else {
            settingsStorage.putString(SETTINGS_KEY, json.encodeToString(serializer, value))
        }
    }

    private companion object {
        const val SETTINGS_KEY = "docker_native_app_preferences_v1"
    }
}
