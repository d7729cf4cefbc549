/*
 * Declares the suspending operations for creating a container: loading the environment, building a
 * draft from a template or an existing container, and creating it from a draft.
 */
package com.talmeza.shared.domain.docker

import com.talmeza.shared.common.model.AppResult

interface DockerCreateRepository {
    suspend fun loadEnvironment(): AppResult<DockerCreateEnvironment>
    suspend fun loadTemplate(template: DockerTemplateReference): AppResult<DockerContainerDraft>
    suspend fun loadExistingContainer(containerId: String): AppResult<DockerContainerDraft>
    /**
     * Takes onEvent, a suspend callback for progress events, and yields the created container's
     * summary wrapped in AppResult.
     */
    suspend fun createContainer(
        draft: DockerContainerDraft,
        onEvent: suspend (DockerCreateProgressEvent) -> Unit
    ): AppResult<DockerContainerSummary>
}
