package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dockercompose.DockerComposeTaskParser
import com.talmeza.shared.data.dockercompose.DockerComposeTaskPayload

// Bound reference to DockerComposeTaskParser.parseLog.
internal class DockerComposeRepositoryImplTaskLogParser(
    private val receiver: Any,
) : (String) -> DockerComposeTaskPayload<String?> {
    /**
     * The cast throws ClassCastException if the receiver is not a DockerComposeTaskParser.
     */
    override fun invoke(raw: String): DockerComposeTaskPayload<String?> {
        return (receiver as DockerComposeTaskParser).parseLog(raw)
    }
}
