package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dockercompose.DockerComposeTaskParser
import com.talmeza.shared.data.dockercompose.DockerComposeTaskPayload

// Bound reference to DockerComposeTaskParser.parseLock.
internal class DockerComposeRepositoryImplTaskLockParser(
    private val receiver: Any,
) : (String) -> DockerComposeTaskPayload<Boolean> {
    /**
     * The cast throws ClassCastException if the receiver is not a DockerComposeTaskParser.
     */
    override fun invoke(raw: String): DockerComposeTaskPayload<Boolean> {
        return (receiver as DockerComposeTaskParser).parseLock(raw)
    }
}
