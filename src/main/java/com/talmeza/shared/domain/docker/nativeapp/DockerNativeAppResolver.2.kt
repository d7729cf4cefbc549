package com.talmeza.shared.domain.docker.nativeapp

import com.talmeza.shared.domain.docker.DockerContainerSummary

/**
 * Digest is dropped before the tag, so "Registry:5000/App:1.2@sha256:x" becomes
 * "registry:5000/app"; a colon only inside the registry part is kept.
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

/**
 * Name and repository are trimmed and lowercased, so keys match regardless of case.
 */
fun buildDockerNativeAppAssociationKey(
    profileId: String,
    container: DockerContainerSummary
): DockerNativeAppAssociationKey {
    return DockerNativeAppAssociationKey(
        profileId = profileId,
        imageRepository = normalizeDockerImageRepository(container.image),
        containerName = container.name.trim().lowercase()
    )
}

/**
 * Link launches start as not installed; direct launches stay unknown until tried.
 */
internal fun NativeAppLaunchStrategy.defaultAvailability(): NativeAppAvailability {
    return when (this) {
        NativeAppLaunchStrategy.OPEN_LINK -> NativeAppAvailability.NOT_INSTALLED
        NativeAppLaunchStrategy.DIRECT_ABILITY -> NativeAppAvailability.UNKNOWN_UNTIL_LAUNCH
    }
}
