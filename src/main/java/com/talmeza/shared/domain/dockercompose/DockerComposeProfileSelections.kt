package com.talmeza.shared.domain.dockercompose

/**
 * Named profiles are trimmed, blank and repeated names dropped; a Named selection left empty means
 * the project's default profiles.
 */
fun DockerComposeProfileSelection.normalized(): DockerComposeProfileSelection = when (this) {
    DockerComposeProfileSelection.Default,
    DockerComposeProfileSelection.All -> this
    is DockerComposeProfileSelection.Named -> profiles
        .map(String::trim)
        .filter(String::isNotEmpty)
        .distinct()
        .takeIf(List<String>::isNotEmpty)
        ?.let(DockerComposeProfileSelection::Named)
        ?: DockerComposeProfileSelection.Default
}

/**
 * Null when a named profile is not among the profiles the project declares now.
 */
fun DockerComposeProfileSelection.resolveAgainstAvailableProfiles(
    availableProfiles: List<String>,
): DockerComposeProfileSelection? = when (val selection = normalized()) {
    DockerComposeProfileSelection.Default,
    DockerComposeProfileSelection.All -> selection
    is DockerComposeProfileSelection.Named -> selection.takeIf { availableProfiles.containsAll(it.profiles) }
}

/**
 * The plugin's "profile" field: empty for the default profiles, "*" for all, otherwise a
 * comma-separated list.
 */
fun DockerComposeProfileSelection.toWireValue(): String = when (val selection = normalized()) {
    DockerComposeProfileSelection.Default -> ""
    DockerComposeProfileSelection.All -> "*"
    is DockerComposeProfileSelection.Named -> selection.profiles.joinToString(",")
}
