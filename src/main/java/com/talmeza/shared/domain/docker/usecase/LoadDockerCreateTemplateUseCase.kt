/*
 * Turns a template reference into a container draft by asking the create repository, and returns
 * its AppResult as is.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerCreateRepository
import com.talmeza.shared.domain.docker.DockerTemplateReference

class LoadDockerCreateTemplateUseCase(
    private val repository: DockerCreateRepository,
) {
    /**
     * The template reference is passed on untouched, with no checks made here.
     */
    suspend operator fun invoke(template: DockerTemplateReference): AppResult<DockerContainerDraft> =
        repository.loadTemplate(template)
}
