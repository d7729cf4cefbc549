/*
 * Reads the repository's saved update states, keyed by string, without starting a new check.
 * Unlike the check-all call, the values are full DockerComposeUpdateCheck objects.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateCheck

class LoadSavedDockerComposeUpdateStatesUseCase(
    private val repository: DockerComposeRepository
) {
    suspend operator fun invoke(): AppResult<Map<String, DockerComposeUpdateCheck>> {
        return repository.loadSavedUpdateStates()
    }
}
