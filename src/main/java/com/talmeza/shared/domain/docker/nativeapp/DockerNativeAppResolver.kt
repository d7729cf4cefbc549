package com.talmeza.shared.domain.docker.nativeapp

import com.talmeza.shared.domain.docker.DockerContainerSummary

class DockerNativeAppResolver(
    private val definitions: List<DockerNativeAppDefinition>,
) {
    fun resolve(
        container: DockerContainerSummary,
        profileId: String,
        availability: Map<String, NativeAppAvailability>,
        preference: DockerNativeAppPreference?,
    ): DockerNativeAppResolution {
        // Definitions list normalized repositories, so the raw image is normalized before
        // matching.
        val repository = normalizeDockerImageRepository(container.image)
        val candidates = definitions
            .filter { repository in it.imageRepositories }
            .map {
                NativeAppCandidate(
                    catalogId = it.catalogId,
                    capability = it.capability,
                    availability = availability[it.catalogId] ?: defaultAvailability(it.launchStrategy),
                )
            }
        if (candidates.isEmpty()) {
            return DockerNativeAppResolution.None
        }

        val associationKey = buildDockerNativeAppAssociationKey(profileId, container)
        // A preference saved for another container is dropped, not flagged invalid.
        val associatedPreference = preference
            ?.takeIf { it.associationKey == associationKey }
        val defaultCandidate = candidates.firstOrNull { it.catalogId == associatedPreference?.catalogId }
        // Invalid only when the key matches but the catalogId matches no candidate.
        val invalidPreference = associatedPreference != null && defaultCandidate == null

        return if (candidates.size == 1) {
            DockerNativeAppResolution.Single(
                candidate = candidates.single(),
                invalidPreference = invalidPreference,
            )
        } else {
            DockerNativeAppResolution.Multiple(
                candidates = candidates,
                defaultCandidate = defaultCandidate,
                invalidPreference = invalidPreference,
            )
        }
    }
}
