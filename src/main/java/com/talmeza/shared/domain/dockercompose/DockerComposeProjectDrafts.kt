package com.talmeza.shared.domain.dockercompose

/**
 * Trims every text field and clears the paths the chosen source mode does not use, so only the
 * values that will be sent remain.
 */
fun DockerComposeProjectDraft.normalizedForSubmit(): DockerComposeProjectDraft = copy(
    name = name.trim(),
    description = description.trim(),
    existingDirectoryPath = existingDirectoryPath.trim()
        .takeIf { sourceMode == DockerComposeProjectSourceMode.EXISTING_DIRECTORY }.orEmpty(),
    existingYamlPath = existingYamlPath.trim()
        .takeIf { sourceMode == DockerComposeProjectSourceMode.EXISTING_YAML }.orEmpty(),
    envPath = envPath.trim(),
    // A single existing YAML file is always used as given, without default file discovery.
    useDefaultComposeFiles = useDefaultComposeFiles && sourceMode != DockerComposeProjectSourceMode.EXISTING_YAML,
)

/**
 * A name is required; an existing directory needs an absolute path, an existing YAML file an
 * absolute path ending in .yml or .yaml.
 */
fun DockerComposeProjectDraft.hasValidSource(): Boolean {
    if (name.isBlank()) return false
    return when (sourceMode) {
        DockerComposeProjectSourceMode.NEW_DEFAULT -> true
        DockerComposeProjectSourceMode.EXISTING_DIRECTORY -> existingDirectoryPath.trim().startsWith('/')
        DockerComposeProjectSourceMode.EXISTING_YAML -> existingYamlPath.trim().let { path ->
            path.startsWith('/') &&
                (path.endsWith(".yml", ignoreCase = true) || path.endsWith(".yaml", ignoreCase = true))
        }
    }
}
