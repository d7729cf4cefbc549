/*
 * Checks, case-insensitively, whether a draft edits the named container; a missing edit context
 * gives false.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.domain.docker.DockerContainerDraft

internal fun DockerContainerDraft.isExistingContainer(containerName: String): Boolean {
    return editContext?.existingContainerName?.equals(containerName, ignoreCase = true) == true
}
