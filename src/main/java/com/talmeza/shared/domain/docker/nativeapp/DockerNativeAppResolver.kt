/*
 * Decides which native apps can open a Docker container and whether a saved default applies.
 * Definitions are kept when their repositories contain the container's normalized image, each gets
 * an availability, then the preference is matched by association key.
 */
package com.talmeza.shared.domain.docker.nativeapp

import com.talmeza.shared.domain.docker.DockerContainerSummary

class DockerNativeAppResolver(
    val definitions: List<DockerNativeAppDefinition>,
) {
    fun resolve(
        container: DockerContainerSummary,
        profileId: String,
        availability: Map<String, NativeAppAvailability>,
        preference: DockerNativeAppPreference?,
    ): DockerNativeAppResolution {
        // Matching is exact set membership, so definitions must list repositories lowercase and
        // without tag or digest.
        val repository = normalizeDockerImageRepository(container.image)
        val candidates = definitions
            .filter { repository in it.imageRepositories }
            .map {
                // Availability missing from the map falls back to the strategy's default, so an
                // empty map still yields candidates.
                NativeAppCandidate(
                    catalogId = it.catalogId,
                    capability = it.capability,
                    availability = availability[it.catalogId] ?: it.launchStrategy.defaultAvailability(),
                )
            }
        if (candidates.isEmpty()) {
            return DockerNativeAppResolution.None
        }

        val associationKey = buildDockerNativeAppAssociationKey(profileId, container)
        // A preference saved for another profile, image or container name is ignored, not reported
        // invalid.
        val associatedPreference = preference
            ?.takeIf { it.associationKey == associationKey }
        val defaultCandidate = candidates.firstOrNull { it.catalogId == associatedPreference?.catalogId }
        // Invalid only when the key matched but its catalogId is not among this container's
        // candidates.
        val invalidPreference = associatedPreference != null && defaultCandidate == null

        // Single carries no default, so a valid preference for the only candidate is not surfaced.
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

/**
 * Example: " Reg:5000/Team/App:1.2@sha256:… " is trimmed, loses the digest and tag, and becomes
 * "reg:5000/team/app"; "reg:5000/app" keeps its port colon.
 */
fun normalizeDockerImageRepository(image: String): String {
    val withoutDigest = image.trim().substringBefore('@')
    val lastSlash = withoutDigest.lastIndexOf('/')
    val lastColon = withoutDigest.lastIndexOf(':')
    // A colon after the last slash separates the tag; earlier ones belong to a registry port.
    val withoutTag = if (lastColon > lastSlash) {
        withoutDigest.substring(0, lastColon)
    } else {
        withoutDigest
    }
    return withoutTag.lowercase()
}

fun buildDockerNativeAppAssociationKey(
    profileId: String,
    container: DockerContainerSummary
): DockerNativeAppAssociationKey {
    // Names differing only in case or surrounding spaces share one key.
    return DockerNativeAppAssociationKey(
        profileId = profileId,
        imageRepository = normalizeDockerImageRepository(container.image),
        containerName = container.name.trim().lowercase()
    )
}

/**
 * Used when no availability was reported: link apps count as not installed, direct ones stay
 * unknown until launched.
 */
internal fun NativeAppLaunchStrategy.defaultAvailability(): NativeAppAvailability {
    return when (this) {
        NativeAppLaunchStrategy.OPEN_LINK -> NativeAppAvailability.NOT_INSTALLED
        NativeAppLaunchStrategy.DIRECT_ABILITY -> NativeAppAvailability.UNKNOWN_UNTIL_LAUNCH
    }
}
