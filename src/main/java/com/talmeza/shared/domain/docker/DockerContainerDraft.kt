/*
 * Holds the settings of one Docker container as a single immutable value: only the profile id and
 * template reference are required, and every other field has a default, so a draft can start
 * almost empty and be filled in through copy.
 */
package com.talmeza.shared.domain.docker

/**
 * As a data class, equality covers every field, including the lists and the nested tailscale
 * settings; networkMode starts as "bridge", shell as "sh", privileged as false.
 */
data class DockerContainerDraft(
    val profileId: String,
    val template: DockerTemplateReference,
    val editContext: DockerContainerEditContext? = null,
    val name: String = "",
    val repository: String = "",
    val overview: String = "",
    val requirements: String = "",
    val registryUrl: String = "",
    val supportUrl: String = "",
    val projectUrl: String = "",
    val readMeUrl: String = "",
    val category: String = "",
    val webUiUrl: String = "",
    val templateUrl: String = "",
    val iconUrl: String = "",
    val donateText: String = "",
    val donateLink: String = "",
    val networkMode: String = "bridge",
    val extraNetworks: List<String> = emptyList(),
    val fixedIp: String = "",
    val fixedMac: String = "",
    val containerNetwork: String = "",
    val shell: String = "sh",
    val privileged: Boolean = false,
    val extraParameters: String = "",
    val memoryLimit: String = "",
    val postArguments: String = "",
    val selectedCpuThreads: List<String> = emptyList(),
    val configurations: List<DockerContainerConfiguration> = emptyList(),
    val tailscale: DockerTailscaleSettings = DockerTailscaleSettings(),
) {
    companion object {
        /**
         * Fills only the profile id and a BLANK template reference; every other field keeps its
         * constructor default.
         */
        fun blank(profileId: String): DockerContainerDraft {
            return DockerContainerDraft(
                profileId = profileId,
                template = DockerTemplateReference(
                    DockerTemplateKind.BLANK,
                    "",
                ),
            )
        }
    }
}
