package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata

/**
 * All three ids must pass, or persist silently drops the task; a rejected upsert leaves no entry
 * for that project.
 */
internal fun DockerComposeTaskMetadata.isSafeForPersistence(): Boolean =
    profileId.isSafeComposeIdentifier() &&
        projectId.isSafeComposeIdentifier() &&
        localTaskId.isSafeComposeIdentifier()

// Rejects blank or overlong values and any C0 control character or DEL.
private fun String.isSafeComposeIdentifier(): Boolean =
    isNotBlank() && length <= 256 && none { it < ' ' || it == '\u007f' }
